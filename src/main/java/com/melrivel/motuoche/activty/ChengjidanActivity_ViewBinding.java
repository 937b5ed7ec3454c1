/*
 * Binds ChengjidanActivity's progress ring, top bar and three text views by id into the activity's
 * fields. Each lookup throws if its view is missing or is not the requested type, naming the field
 * in the message. A layout lacking any of these five ids therefore fails at bind time.
 */
package com.melrivel.motuoche.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.view.RoundProgressBar;

public class ChengjidanActivity_ViewBinding implements Unbinder {
  public ChengjidanActivity_ViewBinding(ChengjidanActivity target, View source) {
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.roundProgress, "field 'progressBar'", RoundProgressBar.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topbar'", QMUITopBarLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.pingjun = Utils.findRequiredViewAsType(source, R.id.pingjun, "field 'pingjun'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
