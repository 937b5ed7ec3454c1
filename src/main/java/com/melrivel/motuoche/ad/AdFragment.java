/*
 * Fragment version of the VIP gate. It registers on EventBus once its view exists, through
 * registerEventBus, which skips a second registration, and BaseFragment unregisters it in
 * onDestroyView. runWithVip opens VipActivity through mContext, set in onAttach, when UserManager
 * reports no VIP for the level.
 */
package com.melrivel.motuoche.ad;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.base.BaseFragment;
import com.melrivel.motuoche.loginAndVip.model.UserRefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Pages with VIP content: the same gate as AdActivity. */
public abstract class AdFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRefreshEvent(UserRefreshEvent event) {
        onUserRefreshed();
    }

    protected void onVipGranted() {
    }

    protected void onUserRefreshed() {
    }

    public void runWithVip(int level) {
        if (UserManager.getInstance().isVipOrHasSubject(level)) {
            onVipGranted();
        } else {
            AdGate.openVip(mContext, level);
        }
    }
}
