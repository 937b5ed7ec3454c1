/*
 * Shows the signed-in user's profile and membership state from UserManager, and handles password
 * change, logout and account deletion. init fills the top bar and views once, so user data is read
 * only at that time. userBtnClick routes taps by comparing the tapped view with the layout's
 * views. Deletion goes through a confirm dialog, then a form POST whose reply decides whether the
 * local session is cleared and the screen closed.
 */
package com.melrivel.motuoche.loginAndVip.ui

import android.view.View
import android.widget.Toast
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.loginAndVip.model.AdConfigModel
import com.melrivel.motuoche.util.ClickGuard
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.android.synthetic.main.activity_user.*
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp

class UserActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_user

    override fun init() {
        topBar.setTitle("个人中心")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        showUserInfo()
        showVipInfo()
    }

    private fun showUserInfo() {
        val user = UserManager.getInstance().user
        // A loginType of "1" shows the username in both fields and offers password change. Any
        // other value shows the nickname and hides that button.
        if ("1" == user.loginType) {
            username.text = user.username
            nick.text = user.username
            changePassword.visibility = View.VISIBLE
        } else {
            username.text = user.nickName
            nick.text = user.nickName
            changePassword.visibility = View.GONE
        }
    }

    private fun showVipInfo() {
        val vipTypeInfo = UserManager.getInstance().vipTypeInfo
        // A negative third value leaves the membership views as the layout defines them. Zero or
        // more fills in the first and second values and shows the days row.
        if (vipTypeInfo.third >= 0) {
            vipState.text = "已开通会员"
            vipType.text = vipTypeInfo.first
            vipAvailableDays.text = vipTypeInfo.second

            limitDayLayout.visibility = View.VISIBLE
        }
    }

    fun userBtnClick(view: View) {
        // Taps that ClickGuard reports as too fast are dropped before any branch runs, and views
        // not matched below are ignored.
        if (ClickGuard.isFastClick()) return
        when (view) {
            changePassword -> startActivity<ChangePasswordActivity>()
            loginOut -> {
                UserManager.getInstance().logout()
                Toast.makeText(this, "退出登录成功", Toast.LENGTH_SHORT).show()
                finish()
            }
            delAccount -> {
                showDeleteAccountDialog()
            }
        }
    }

    private fun showDeleteAccountDialog() {
        QMUIDialog.MessageDialogBuilder(context)
            .setMessage(
                "1.注销账号不是退出登录，注销后不可恢复。\n" +
                        "2.当您选择注销账号时，您的所有私有数据包括会员权益、将被不可恢复\n" +
                        "3.因您注销账号造成的会员权益损失，由用户个人承担。"
            )
            .addAction("取消") { dialog, _ -> dialog.dismiss() }
            .addAction("注销") { dialog, _ ->
                if (ClickGuard.isFastClick()) return@addAction
                dialog.dismiss()
                deleteAccount()
            }
            .show()
    }

    private fun deleteAccount() {
        showLoadingDialog()

        // Sends the username, appid and stored password as a form. The reply is read as
        // AdConfigModel, and only its code is checked.
        RxHttp.postForm("api/delAccount").apply {
            add("username", UserManager.getInstance().user.username)
            add("appid", "YOUR_APP_ID")
            add("password", UserManager.getInstance().user.password)
        }
            .asClass(AdConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer {
                // Both handlers close the loading dialog before acting on the result.
                dismissLoadingDialog()
                // Only code 200 counts as success, which clears the session and closes the screen.
                // Any other code, or a network or parse error, keeps the user signed in and shows
                // a retry tip.
                if (it.code == 200) {
                    UserManager.getInstance().logout()
                    Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    showErrorTip("注销失败，请重试")
                }
            }, Consumer {
                dismissLoadingDialog()
                showErrorTip("注销失败，请重试")
            })

    }

}
