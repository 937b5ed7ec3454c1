/*
 * Gives every page an EventBus registration that subclasses opt into and that onDestroyView
 * removes. Visibility arrives from two sides: onResume and setUserVisibleHint both call
 * dispatchVisible. dispatchVisible needs both the hint and a live view, so onLazyLoad runs on
 * whichever call comes second.
 */
package com.melrivel.motuoche.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every page: inflates getLayoutId(); onFirstVisible() runs once for each view, as soon as it is
 * made (before onResume, which pages kept off-screen by the pager also get); onLazyLoad() each
 * time the page becomes visible.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    private boolean firstVisibleDone;

    protected abstract int getLayoutId();

    protected void onFirstVisible() {
    }

    protected void onLazyLoad() {
    }

    protected void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so repeat calls are
        // skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the hint is only stored, and onResume dispatches it later; skipping here
        // keeps a page that is not yet running from loading.
        if (isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (getUserVisibleHint() && getView() != null) {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a view created again later for the same fragment runs onFirstVisible
        // again.
        firstVisibleDone = false;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
