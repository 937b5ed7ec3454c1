/*
 * Shows an entry screen for a simulated exam of the subject given in the "subject" extra, with the
 * candidate's name and a start button. The start button opens RealSimulationActivity and closes
 * this screen. init checks access: without it, a QuestionVipDialog appears whose cancel closes the
 * screen and whose confirm opens VipActivity. onResume checks again, so coming back from
 * VipActivity with access granted dismisses the dialog. Open and close transitions are turned off
 * at both ends.
 */
package com.melrivel.motuoche.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.melrivel.motuoche.App
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.loginAndVip.ui.VipActivity
import com.melrivel.motuoche.util.SingleClickUtils
import com.melrivel.motuoche.view.QuestionVipDialog
import org.jetbrains.anko.startActivity

@SuppressLint("SetTextI18n")
class RealActivity : BaseActivity() {

    /**
     * Stays 1 when the extra is missing; subject 4 also swaps the top image.
     */
    private var subject = 1
    /**
     * Stays null when access already exists, so onResume then does nothing.
     */
    private var mVipDialog: QuestionVipDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_real

    override fun finish() {
        super.finish()
        //activity退出动画
        overridePendingTransition(0, 0)
    }

    private fun hasVipAccess(): Boolean {
        // Subject 1 checks access type 1; every other subject, 4 included, checks type 3.
        val type = if (subject == 1) 1 else 3
        return UserManager.getInstance().isVipOrHasSubject(type)
    }

    override fun init() {
        //activity进入动画
        overridePendingTransition(0, 0)
        val backButton = findViewById<QMUIAlphaImageButton>(R.id.qib_back)
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // Taps less than 200 ms apart are dropped. For example, taps at 1000 ms and 1100
                // ms leave a gap of 100, so the second is ignored.
                if (currentTimeMillis - SingleClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                    SingleClickUtils.setLastClickTime(backButton, currentTimeMillis)
                    finish()
                }
            }
        })
        subject = intent.getIntExtra("subject", subject)
        if (subject == 4) {
            findViewById<ImageView>(R.id.iv_top).setImageResource(R.mipmap.wdsc_bg)
        }
        findViewById<TextView>(R.id.tv_notice).typeface = App.instance.boldTypeface
        findViewById<TextView>(R.id.tv_notice_content).typeface = App.instance.regularTypeface
        findViewById<TextView>(R.id.tv_seat).typeface = App.instance.boldTypeface
        findViewById<TextView>(R.id.tv_card).typeface = App.instance.boldTypeface
        findViewById<TextView>(R.id.tv_name).typeface = App.instance.boldTypeface
        findViewById<TextView>(R.id.tv_op).typeface = App.instance.regularTypeface
        // A logged-in user with loginType "1" shows username, and any other login type shows
        // nickName. A logged-out user shows the app name.
        findViewById<TextView>(R.id.tv_name).text = if (UserManager.getInstance().isLoggedIn) {
            UserManager.getInstance().user.let {
                if ("1" == it.loginType) "考生姓名：" + it.username else "考生姓名：" + it.nickName
            }
        } else {
            "考生姓名：${getString(R.string.app_name)}"
        }
        val startButton = findViewById<QMUIAlphaImageButton>(R.id.qib_start)
        startButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - SingleClickUtils.getLastClickTime(startButton) > 200L || startButton is Checkable) {
                    SingleClickUtils.setLastClickTime(startButton, currentTimeMillis)
                    // finish follows the start so that back from the simulation does not return to
                    // this entry screen.
                    RealSimulationActivity.start(mContext, subject)
                    finish()
                }
            }
        })

        if (!hasVipAccess()) {
            // Stored in the field so onResume can dismiss it after a purchase.
            mVipDialog = QuestionVipDialog(mContext, subject)
                .setTitle("真实考场模拟")
                .setMsg("真实考场模拟为会员专享功能，需要开通会员后才能进行使用，请点击”去开通“按钮开通会员！")
                .setNegative("取消")
                .setPositive("去开通")
                .setPositiveDismiss(false)
                .setListener(object : QuestionVipDialog.Listener {
                    override fun onNegativeClick() {
                        // Cancelling leaves the screen, so the start button is never reachable
                        // without access.
                        finish()
                    }

                    // The dialog is built not to dismiss on this click. It is still showing when
                    // the user returns, unless onResume finds access and dismisses it.
                    override fun onPositiveClick() {
                        VipActivity.start(mContext)
                    }
                })
            mVipDialog?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        mVipDialog?.let {
            // isShowing stops a dismiss call on a dialog that is already closed.
            if (hasVipAccess() && it.isShowing) {
                it.dismiss()
            }
        }
    }

    companion object {
        fun start(context: Context, subject: Int) {
            context.startActivity<RealActivity>("subject" to subject)
        }
    }
}
