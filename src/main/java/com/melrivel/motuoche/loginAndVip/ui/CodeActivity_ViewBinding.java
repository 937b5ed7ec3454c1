/*
 * Connects a CodeActivity to its layout. It assigns the top bar, the mobile and code inputs, the
 * resend button and the agreement icon to the activity's fields. Clicks on getCode, login,
 * privacyPolicy, user_agreement and agree_layout all go to registerAction, which switches on the
 * clicked view's id. Each lookup is required and fails at construction if the id is missing or the
 * view has another type.
 */
package com.melrivel.motuoche.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;

public class CodeActivity_ViewBinding implements Unbinder {
  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileView'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeView'", EditText.class);
    // getCode is both a bound field and a click target, so the view is looked up once, cast for
    // the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'registerAction'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", QMUIAlphaTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerAction(clickedView);

      }
    });
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ImageView.class);

    // Every listener passes the clicked view itself, which lets registerAction tell the five
    // sources apart.
    Utils.findRequiredView(source, R.id.login, "method 'registerAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerAction(clickedView);

      }
    });

    Utils.findRequiredView(source, R.id.privacyPolicy, "method 'registerAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerAction(clickedView);

      }
    });

    Utils.findRequiredView(source, R.id.user_agreement, "method 'registerAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerAction(clickedView);

      }
    });

    Utils.findRequiredView(source, R.id.agree_layout, "method 'registerAction'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerAction(clickedView);

      }
    });
  }

  @Override
  public void unbind() {

  }
}
