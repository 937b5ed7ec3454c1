/*
 * Finds the RecyclerView with id list in the given root view and stores it in TikuFragment.list;
 * unbind clears nothing, so the field keeps that view.
 */
package com.melrivel.motuoche.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.motuoche.R;

public class TikuFragment_ViewBinding implements Unbinder {
    public TikuFragment_ViewBinding(TikuFragment target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
