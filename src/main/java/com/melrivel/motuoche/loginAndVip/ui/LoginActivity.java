/*
 * Signs a user in with an account name and password. loginAction checks the fields and the
 * agreement tick, then loginWithPassword posts the encrypted password. On code 200 it saves the
 * returned user with that encrypted password, returns RESULT_OK and finishes. When the screen was
 * launched for a purchase, a user whose isVip is 0 is then sent to VipActivity. Server and network
 * failures appear as warnings on the top bar.
 */
package com.melrivel.motuoche.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.activty.PrivacyActivity;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.common.CryptoUtil;
import com.melrivel.motuoche.common.UserManager;
import com.melrivel.motuoche.loginAndVip.model.ApiModel;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseActivity {
  @BindView(R.id.top_bar)
  QMUITopBarLayout topBar;
  @BindView(R.id.account)
  EditText account;
  @BindView(R.id.password)
  EditText password;
  @BindView(R.id.agree)
  ImageView agree;

  /**
   * Read from the launch extra in init and false when the extra is absent.
   */
  private boolean isBuy = false;

  /**
   * Uses request code 100, the same as CodeActivity.start.
   */
  public static void start(Activity activity, boolean isBuy) {
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("isBuy", isBuy);
    activity.startActivityForResult(intent, 100);
  }

  @Override
  protected void init() {
    topBar.setTitle("账号登录");
    topBar.addLeftBackImageButton().setOnClickListener(this::finishView);
    isBuy = getIntent().getBooleanExtra("isBuy", false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @OnClick({R.id.login, R.id.agree_layout, R.id.user_agreement, R.id.privacyPolicy})
  public void loginAction(View view) {
    switch (view.getId()) {
      case R.id.user_agreement: {
        PrivacyActivity.start(this, 1);
        break;
      }
      case R.id.privacyPolicy: {
        PrivacyActivity.start(this, 0);
        break;
      }
      case R.id.agree_layout: {
        agree.setSelected(!agree.isSelected());
        if (agree.isSelected()) {
          agree.setImageResource(R.drawable.ic_shape_selected);
        } else {
          agree.setImageResource(R.drawable.ic_shape_normal);
        }
        break;
      }
      // The checks run in the order account, password, agreement, so only the first problem is
      // shown; emptiness is the only test applied to the values.
      case R.id.login: {
        String username = account.getText().toString();
        String password = this.password.getText().toString();
        if (username.isEmpty()) {
          showError(view, "请输入账号");
          return;
        } else if (password.isEmpty()) {
          showError(view, "请输入密码");
          return;
        }
        if (!agree.isSelected()) {
          showError(topBar, "请阅读并勾选用户协议");
          return;
        }
        showLoading("正在登录...");
        loginWithPassword(username, password);
        break;
      }
    }
  }

  private void loginWithPassword(String username, String pwd) {
    // The server receives the encrypted form, and the same string is stored on the user instead of
    // the typed password.
    String password = CryptoUtil.encrypt(pwd);
    RxHttpFormParam param = RxHttp.postForm("api/dologin").add("appid", "YOUR_APP_ID").add("username", username).add("pwd", password);
    ObservableLife<ApiModel> d = param.asClass(ApiModel.class).to(RxLife.toMain(this));
    d.subscribe(new DisposableObserver<ApiModel>() {
      @Override
      public void onNext(ApiModel model) {
        hideLoading();
        if (model.getCode() == 200) {
          Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
          User user = model.getObj();
          user.setPassword(password);
          UserManager.getInstance().saveUser(user);
          setResult(RESULT_OK);
          finish();
          // The VIP check reads isVip from the returned user rather than from UserManager.
          if (isBuy) {
            if (user.getIsVip() == 0) {
              startActivity(new Intent(LoginActivity.this, VipActivity.class));
            }
          }
        } else {
          if (TextUtils.isEmpty(model.getMsg())) {
            showWarning(topBar, "网络异常，请重试！");
          } else {
            showWarning(topBar, model.getMsg());
          }
        }
      }

      @Override
      public void onError(Throwable t) {
        hideLoading();
        showWarning(topBar, "登录失败");
      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * Adapter that lets finish serve as a View click listener through a method reference.
   */
  private void finishView(View view) {
    finish();
  }
}
