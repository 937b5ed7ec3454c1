/*
 * Signs a user in by SMS code. The user ticks the agreement, requests a six-digit code for an
 * 11-digit mobile number, and submits the code, which is compared locally with the one the send
 * response returned. On a match it registers the number as an account; if the server answers code
 * 1, it logs in with the same number instead. Success saves the user, may open the VIP screen, and
 * finishes with RESULT_OK. The send time, code and mobile are kept in a preferences store, so a
 * reopened screen resumes the 60-second resend countdown and can still verify the code.
 */
package com.melrivel.motuoche.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.motuoche.App;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.activty.PrivacyActivity;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.common.CryptoUtil;
import com.melrivel.motuoche.common.UserManager;
import com.melrivel.motuoche.util.PrefsStore;
import com.melrivel.motuoche.loginAndVip.model.ApiModel;
import com.melrivel.motuoche.loginAndVip.model.CodeLoginModel;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Random;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

@SuppressLint("all")
public class CodeActivity extends BaseActivity {
  @BindView(R.id.top_bar)
  QMUITopBarLayout topBar;
  @BindView(R.id.mobile)
  EditText mobileView;
  @BindView(R.id.code)
  EditText codeView;
  @BindView(R.id.getCode)
  QMUIAlphaTextView getCode;
  @BindView(R.id.agree)
  ImageView agree;

  /**
   * Set from the launch extra; when true, a successful login of a non-VIP user also opens
   * VipActivity.
   */
  private boolean isBuy = false;

  /**
   * Number the last code was sent to. submitRegister only accepts a code while the entered number
   * still equals this one.
   */
  private String mobile;

  /**
   * Epoch millis of the last successful send, or 0 when no countdown runs; init and the handler
   * both derive elapsed seconds from it.
   */
  private long sendTime = 0;

  /**
   * Code taken from the send response and restored from prefs in init; it stays empty until a code
   * has been sent.
   */
  private String verifyCode;

  /**
   * Store named LoginCodeW holding the keys mobile, time and code across restarts of this screen.
   */
  private PrefsStore prefs;

  /**
   * Uses request code 100, so the caller receives RESULT_OK in onActivityResult after a login.
   */
  public static void start(Activity activity, boolean isBuy) {
    Intent intent = new Intent(activity, CodeActivity.class);
    intent.putExtra("isBuy", isBuy);
    activity.startActivityForResult(intent, 100);
  }

  @Override
  protected void init() {
    topBar.setTitle("验证码登录");
    topBar.addLeftBackImageButton().setOnClickListener(this::finishView);
    isBuy = getIntent().getBooleanExtra("isBuy", false);
    prefs = new PrefsStore(this, "LoginCodeW");
    mobile = prefs.getString("mobile", "");
    sendTime = prefs.getLong("time", 0);
    verifyCode = prefs.getString("code", "");
    mobileView.setText(mobile);
    // Example: a code sent 45 s ago gives time 45, so the button shows 15 and stays disabled. At
    // 60 s or more, or with sendTime 0, the button keeps its default state.
    long time = (System.currentTimeMillis() - sendTime) / 1000;
    if (sendTime != 0 && time < 60) {
      getCode.setText((60 - time) + "s后重新获取");
      getCode.setEnabled(false);
      // Hands off to countdownHandler, which keeps ticking once a second from here.
      countdownHandler.sendEmptyMessageDelayed(0x101, 1000);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_code_login;
  }

  @Override
  protected void onDestroy() {
    // Drops pending ticks so the handler does not touch the views after the activity is destroyed.
    countdownHandler.removeMessages(0x101);
    super.onDestroy();
  }

  /**
   * One handler serves all five views and branches on the clicked view's id.
   */
  @OnClick({R.id.getCode, R.id.login, R.id.agree_layout, R.id.user_agreement, R.id.privacyPolicy})
  public void registerAction(View view) {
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
        // The selected state of agree is the only record of consent; both getCode and login check
        // it.
        agree.setSelected(!agree.isSelected());
        if (agree.isSelected()) {
          agree.setImageResource(R.drawable.ic_shape_selected);
        } else {
          agree.setImageResource(R.drawable.ic_shape_normal);
        }
        break;
      }
      case R.id.login: {
        submitRegister();
        break;
      }
      case R.id.getCode: {
        if (!agree.isSelected()) {
          showError(topBar, "请阅读并勾选用户协议");
          return;
        }
        // Kept in the field so the send request and the later match in submitRegister use the same
        // number.
        mobile = mobileView.getText().toString();
        if (mobile.isEmpty()) {
          showError(view, "请输入手机号码");
          return;
        }
        // Only the length is checked, so any 11 characters pass.
        if (mobile.length() != 11) {
          showError(view, "手机号码有误");
          return;
        }
        sendVerifyCode();
        break;
      }
    }
  }

  // Refreshes the resend countdown once per second until 60 seconds have passed.
  private final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Uses elapsed wall-clock time rather than a tick count, so a late message still shows the
      // correct remaining seconds.
      long time = (System.currentTimeMillis() - sendTime) / 1000;
      if (time >= 60) {
        // Resetting to 0 marks that no countdown runs. The saved time in prefs is left unchanged,
        // but init treats anything older than 60 s as expired.
        sendTime = 0;
        getCode.setEnabled(true);
        getCode.setText("获取验证码");
      } else {
        getCode.setText((60 - time) + "s后重新获取");
        sendEmptyMessageDelayed(0x101, 1000);
      }
    }
  };

  private void sendVerifyCode() {
    showLoading("正在获取验证码");
    // The nonce is a random integer from 100000 to 999999, and curtime is in seconds since the
    // epoch. Both go into the headers and, with the app secret, into the checksum, so the values
    // must match exactly.
    String nonce = "" + (int) (new Random().nextDouble() * 900000 + 100000);
    String curtime = "" + System.currentTimeMillis() / 1000;
    String checksum = CryptoUtil.checksum(getString(R.string.app_secret), nonce, curtime);
    RxHttpFormParam param = RxHttp
      .postForm("https://api.netease.im/" +
        "sms/sendcode.action")
      .addHeader("AppKey", getString(R.string.app_key))
      .addHeader("Nonce", nonce)
      .addHeader("CurTime", curtime)
      .addHeader("CheckSum", checksum)
      .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
      .add("templateid", getString(R.string.sms_template_id))
      .add("mobile", mobile)
      .add("codeLen", 6);
    // RxLife.toMain delivers results on the main thread and ties the subscription to this
    // activity's lifecycle.
    ObservableLife<CodeLoginModel> d = param.asClass(CodeLoginModel.class).to(RxLife.toMain(this));
    d.subscribe(new DisposableObserver<CodeLoginModel>() {
      @Override
      public void onNext(CodeLoginModel model) {
        hideLoading();
        // Only code 200 counts. The returned obj becomes the expected code, and the countdown
        // starts from now.
        if (model.getCode() == 200) {
          showTip(topBar, "验证码已发送");
          verifyCode = model.getObj();
          sendTime = System.currentTimeMillis();
          getCode.setText("60s后重新获取");
          getCode.setEnabled(false);
          countdownHandler.sendEmptyMessageDelayed(0x101, 1000);
          // Persisted so that reopening the screen within 60 s restores the countdown, the
          // expected code and the number.
          prefs.putLong("time", sendTime);
          prefs.putString("code", verifyCode);
          prefs.putString("mobile", mobile);
        } else {
          // Prefers desc for the message and falls back to msg when desc is empty.
          String msg = model.getDesc();
          if (TextUtils.isEmpty(msg)) msg = model.getMsg();
          showError(topBar, msg);
        }
      }

      @Override
      public void onError(Throwable t) {
        hideLoading();
        showError(topBar, "网络异常，请重试！");
      }

      @Override
      public void onComplete() {

      }
    });
  }

  private void submitRegister() {
    if (!agree.isSelected()) {
      showError(topBar, "请阅读并勾选用户协议");
      return;
    }
    String mobile = mobileView.getText().toString();
    if (mobile.isEmpty()) {
      showError(topBar, "请输入手机号码");
      return;
    }
    if (mobile.length() != 11) {
      showError(topBar, "手机号码有误");
      return;
    }

    String code = codeView.getText().toString();
    if (code.isEmpty()) {
      showError(topBar, "请输入短信验证码");
      return;
    }
    // Compares against the code kept from the send response and the number it was sent to, so
    // changing the number after sending reports a code error.
    if (code.equals(verifyCode) && mobile.equals(this.mobile)) {
      showLoading("正在登录");
      registerAccount(mobile);
    } else {
      showTip(topBar, "验证码错误");
    }
  }

  private void registerAccount(String mobile) {
    // The account password is derived from the mobile number, so registration and the login
    // fallback send the same pwd for a given number.
    String password = CryptoUtil.encrypt(mobile);
    RxHttpFormParam param = RxHttp
      .postForm("api/doRegister")
      .add("appid", "YOUR_APP_ID")
      .add("username", mobile)
      .add("pwd", password)
      .add("loginType", "6")
      .add("nickName", mobile)
      .add("appname", getString(R.string.app_name))
      .add("packageName", App.getContext().getPackageName());
    ObservableLife<ApiModel> d = param.asClass(ApiModel.class).to(RxLife.toMain(this));
    d.subscribe(new DisposableObserver<ApiModel>() {
      @Override
      public void onNext(ApiModel model) {
        if (model.getCode() == 200) {
          hideLoading();
          // Clears time and code so the next visit starts without a countdown; mobile is kept to
          // prefill the field.
          prefs.putLong("time", 0L);
          prefs.putString("code", "");
          Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
          User user = model.getObj();
          user.setPassword(password);
          UserManager.getInstance().saveUser(user);
          // Reads VIP status from UserManager after the save, so it reflects the user just stored.
          if (isBuy && !UserManager.getInstance().isVip()) {
            startActivity(new Intent(CodeActivity.this, VipActivity.class));
          }
          setResult(RESULT_OK);
          finish();
        } else {
          // Code 1: fall back to logging in with the same mobile number
          if (model.getCode() == 1) {
            // The loading indicator stays visible here; loginExisting hides it when its response
            // arrives.
            loginExisting(mobile);
          } else {
            hideLoading();
            if (TextUtils.isEmpty(model.getMsg())) {
              showError(topBar, "网络异常，请重试！");
            } else {
              showError(topBar, model.getMsg());
            }
          }
        }
      }

      @Override
      public void onError(Throwable t) {
        hideLoading();
        showError(topBar, "网络异常，请重试！");
      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * Sends the same form as registerAccount without nickName, posted to the login endpoint, and on
   * success repeats the same save-and-finish steps.
   */
  private void loginExisting(String mobile) {
    String password = CryptoUtil.encrypt(mobile);
    RxHttpFormParam param = RxHttp
      .postForm("api/dologin")
      .add("appid", "YOUR_APP_ID")
      .add("username", mobile)
      .add("pwd", password)
      .add("loginType", "6")
      .add("appname", getString(R.string.app_name))
      .add("packageName", App.getContext().getPackageName());
    ObservableLife<ApiModel> d = param.asClass(ApiModel.class).to(RxLife.toMain(this));
    d.subscribe(new DisposableObserver<ApiModel>() {
      @Override
      public void onNext(ApiModel model) {
        hideLoading();
        if (model.getCode() == 200) {
          prefs.putLong("time", 0L);
          prefs.putString("code", "");
          Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
          User user = model.getObj();
          user.setPassword(password);
          UserManager.getInstance().saveUser(user);
          if (isBuy && !UserManager.getInstance().isVip()) {
            startActivity(new Intent(CodeActivity.this, VipActivity.class));
          }
          setResult(RESULT_OK);
          finish();
        } else {
          if (TextUtils.isEmpty(model.getMsg())) {
            showError(topBar, "网络异常，请重试！");
          } else {
            showError(topBar, model.getMsg());
          }
        }
      }

      @Override
      public void onError(Throwable t) {
        hideLoading();
        showError(topBar, "登录失败");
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
