/*
 * Wires a ChangePasswordActivity to its inflated layout. The constructor looks up the top bar and
 * three password fields in the source view, assigns them to the activity's fields, and routes
 * clicks on the cancel view to editAction. Every lookup is required, so a missing id or a view of
 * the wrong type fails when the binding is built.
 */
package com.melrivel.motuoche.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.password1, "field 'password1'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.password2, "field 'password2'", EditText.class);

    // The debouncing listener drops a further click that arrives before the main thread runs
    // again, so a quick double tap on cancel calls editAction once.
    Utils.findRequiredView(source, R.id.cancel, "method 'editAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editAction(clickedView);

      }
    });
  }

  @Override
  public void unbind() {

  }
}
