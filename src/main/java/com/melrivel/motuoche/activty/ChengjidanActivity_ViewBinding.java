package com.melrivel.motuoche.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.moor.imkf.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.view.RoundProgressBar;

/**
 * Four fields use this app's R ids. The top field uses the id from the imported R class of the
 * com.moor.imkf package, so that class must still contain an id named top.
 */
public class ChengjidanActivity_ViewBinding implements Unbinder {
  public ChengjidanActivity_ViewBinding(ChengjidanActivity target, View source) {
    target.progressBar = Utils.c(source, com.melrivel.motuoche.R.id.roundProgress, "field 'progressBar'", RoundProgressBar.class);
    target.topbar = Utils.c(source, com.melrivel.motuoche.R.id.topBar, "field 'topbar'", QMUITopBarLayout.class);
    target.count = Utils.c(source, com.melrivel.motuoche.R.id.count, "field 'count'", TextView.class);
    target.pingjun = Utils.c(source, com.melrivel.motuoche.R.id.pingjun, "field 'pingjun'", TextView.class);
    target.top = Utils.c(source, R.id.top, "field 'top'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
