/*
 * Connects a LoginActivity to its layout. It assigns the top bar, the account and password inputs
 * and the agreement icon to the activity's fields, and routes clicks on login, privacyPolicy,
 * user_agreement and agree_layout to loginAction. Each lookup is required, so a layout missing one
 * of these ids fails when the binding is built.
 */
package com.melrivel.motuoche.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ImageView.class);

    // All four listeners pass the clicked view because loginAction picks its branch by view id.
    // The debouncing listener drops a second click that arrives before the main thread runs again.
    Utils.findRequiredView(source, R.id.login, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginAction(clickedView);

      }
    });

    Utils.findRequiredView(source, R.id.privacyPolicy, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginAction(clickedView);

      }
    });

    Utils.findRequiredView(source, R.id.user_agreement, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginAction(clickedView);

      }
    });

    Utils.findRequiredView(source, R.id.agree_layout, "method 'loginAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginAction(clickedView);

      }
    });
  }

  @Override
  public void unbind() {

  }
}
