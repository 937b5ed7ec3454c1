package com.melrivel.motuoche.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Finds JiaoxueListFragment's RecyclerView by id in the root view and assigns it to the list
 * field; unbind releases nothing.
 */
public class JiaoxueListFragment_ViewBinding implements Unbinder {
    public JiaoxueListFragment_ViewBinding(JiaoxueListFragment fragment, View source) {
        fragment.list = Utils.findRequiredViewAsType(source, 2131231232, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
