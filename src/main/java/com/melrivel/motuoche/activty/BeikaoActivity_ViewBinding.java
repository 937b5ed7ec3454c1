/*
 * Binds BeikaoActivity's top bar and list by id into its fields, throwing an exception that names
 * the field when a view is absent or of the wrong type.
 */
package com.melrivel.motuoche.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;

public class BeikaoActivity_ViewBinding implements Unbinder {
  public BeikaoActivity_ViewBinding(BeikaoActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
