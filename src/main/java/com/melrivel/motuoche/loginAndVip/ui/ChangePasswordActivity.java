/*
 * Reads three fields and checks them locally, then posts api/updatePassword. On success it stores
 * the new hash on the saved user. RxLife ties the request to this activity and delivers its result
 * on the main thread.
 */
package com.melrivel.motuoche.loginAndVip.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melrivel.motuoche.R;
import com.melrivel.motuoche.account.HashUtils;
import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.base.BaseActivity;
import com.melrivel.motuoche.loginAndVip.model.ApiModel;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import butterknife.ButterKnife;
import rxhttp.wrapper.param.RxHttp;

/** Changes the password of an account and password login: the old one, then the new one twice. */
public class ChangePasswordActivity extends BaseActivity {
    QMUITopBarLayout topBar;
    EditText password;
    EditText password1;
    EditText password2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        topBar.setTitle("修改密码");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    void editAction(View view) {
        String oldPassword = password.getText().toString();
        String newPassword = password1.getText().toString();
        // The confirmation is not checked for emptiness here: when a new password is entered, an
        // empty confirmation fails the equality check below.
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            showErrorTip("请输入密码");
            return;
        }
        if (!newPassword.equals(password2.getText().toString())) {
            showErrorTip("两次输入的新密码不一致");
            return;
        }
        User user = UserManager.getInstance().getUser();
        // Hashed once, so the value sent as newPwd is exactly the one kept on the user afterwards.
        String newPwd = HashUtils.md5Uppercase(newPassword);
        showLoadingDialog("正在修改");
        // Both passwords go out as upper-case MD5 hex, the form in which the backend keeps them.
        RxHttp.postForm("api/updatePassword")
                .add("appid", "YOUR_APP_ID")
                .add("username", user.getUsername())
                .add("pwd", HashUtils.md5Uppercase(oldPassword))
                .add("newPwd", newPwd)
                .asClass(ApiModel.class)
                .to(RxLife.toMain(this))
                .subscribe(apiModel -> {
                    dismissLoadingDialog();
                    // Only code 200 changes the local user; any other answer leaves the stored
                    // hash as it was.
                    if (apiModel.getCode() == 200) {
                        user.setPassword(newPwd);
                        UserManager.getInstance().updateUser(user);
                        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        showErrorTip(TextUtils.isEmpty(apiModel.getMsg()) ? "修改失败，请重试" : apiModel.getMsg());
                    }
                }, throwable -> {
                    // A network failure also leaves the stored password unchanged.
                    dismissLoadingDialog();
                    showErrorTip("网络异常，请重试！");
                });
    }
}
