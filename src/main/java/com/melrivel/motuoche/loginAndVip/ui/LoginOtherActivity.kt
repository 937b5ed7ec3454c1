/*
 * Runs a login screen with two modes, SMS code login or registration and account/password login,
 * switched by the selected state of login_turn_password. Requesting a code sends a signed form
 * request. On success it keeps the returned code, send time and phone in fields and in the
 * "LoginCodeW" SpUtils store, so init can restore them and resume the 60-second countdown after
 * the activity is recreated. CountdownHandler re-posts a message every second on the main looper,
 * working out the remaining seconds from sendTime, until the button can be used again. Code login
 * checks the typed code and phone against the stored ones before calling doRegister, and
 * onLoginSuccess clears the stored code only in SMS mode.
 */
package com.melrivel.motuoche.loginAndVip.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Checkable

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.HashUtils
import com.melrivel.motuoche.loginAndVip.model.CodeLoginModel
import com.melrivel.motuoche.util.SingleClickUtils
import com.melrivel.motuoche.util.SpUtils
import com.rxjava.rxlife.RxLife

import kotlin.random.Random

import kotlinx.android.synthetic.main.activity_login_other.*

import rxhttp.wrapper.param.RxHttp

@SuppressLint("SetTextI18n")
class LoginOtherActivity : LoginBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_login_other
    }

    /**
     * Epoch millis when the last code was sent; 0 means no countdown is pending.
     */
    private var sendTime: Long = 0
    private var smsCode = ""
    private var phone = ""
    private val countdownHandler = CountdownHandler(Looper.getMainLooper())
    private lateinit var spUtils: SpUtils

    private fun requestSmsCode() {
        showLoadingDialog("正在获取验证码")
        // Gives a six-digit nonce: nextDouble is in [0,1), so the value runs from 100000 up to
        // 999999 after toInt.
        val nonce = (((Random.nextDouble() * 900000) + 100000).toInt()).toString()
        // Request time in whole seconds, which is also hashed into CheckSum together with the app
        // secret and nonce.
        val time = ((System.currentTimeMillis()) / 1000).toString()
        val checkSum = HashUtils.sha1Concat(getString(R.string.app_secret), nonce, time)
        RxHttp.postForm(getString(R.string.server_address) + "sms/sendcode.action")
            .addHeader("AppKey", getString(R.string.appkey))
            .addHeader("Nonce", nonce)
            .addHeader("CurTime", time)
            .addHeader("CheckSum", checkSum)
            .addHeader(
                "Content-Type",
                "application/x-www-form-urlencoded;charset=utf-8"
            )
            .add("templateid", getString(R.string.sms_templateid))
            .add("mobile", phone)
            .add("codeLen", 6)
            .asClass(CodeLoginModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ model ->
                dismissLoadingDialog()
                // Only code 200 counts as sent; otherwise desc is shown, or msg when desc is
                // empty.
                if (model.code == 200) {
                    showInfoTip("验证码已发送")
                    smsCode = model.obj
                    sendTime = System.currentTimeMillis()
                    // A fresh send always starts the full 60 seconds; the handler updates the text
                    // each second after that.
                    val textView: QMUIAlphaTextView = findViewById(R.id.login_code_get)
                    textView.text = "60s后重新获取"
                    textView.isEnabled = false
                    countdownHandler.start()
                    // Persisted so init can restore the countdown and the code check if the
                    // activity is recreated.
                    spUtils.putLong("time", sendTime)
                    spUtils.putString("code", smsCode)
                    spUtils.putString("mobile", phone)
                } else showErrorTip(if (model.desc.isEmpty()) model.msg else model.desc)
            }) { dismissLoadingDialog(); showErrorTip("网络异常，请重试！") }
    }

    //检查是否勾选服务与隐私
    private fun checkPhoneInput(): Boolean {
        if (!login_policy_agree.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return false
        }
        // Side effect: the field phone is set here, and requestSmsCode sends it as the mobile
        // number.
        phone = login_phone.text.toString()
        if (phone.isEmpty()) {
            showErrorTip("请输入手机号码")
            return false
        } else if (phone.length != 11) {
            showErrorTip("手机号码有误")
            return false
        }
        return true
    }

    //手机号码短信登录或注册
    private fun loginWithSmsCode() {
        if (!login_policy_agree.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        val phone = login_phone.text.toString()
        if (phone.isEmpty()) {
            showErrorTip("请输入手机号码")
            return
        } else if (phone.length != 11) {
            showErrorTip("手机号码有误")
            return
        }
        val code = login_code.text.toString()
        if (code.isEmpty()) {
            showErrorTip("请输入短信验证码")
            return
        }
        // this.phone is the number the code was sent to. If the user edits the number after
        // requesting a code, the typed code is refused even when it matches, because the numbers
        // differ.
        if (smsCode != code || this.phone != phone) {
            showErrorTip("验证码错误")
            return
        }
        showLoadingDialog("正在登录")
        // Passes the phone number for the first three arguments; the result arrives through the
        // base class callbacks.
        doRegister(phone, phone, phone, "6")
    }

    //账号密码登录
    private fun loginWithPassword() {
        val account = login_account.text.toString()
        if (account.isEmpty()) {
            showErrorTip("请输入账号")
            return
        }
        val password = login_password.text.toString()
        if (password.isEmpty()) {
            showErrorTip("请输入密码")
            return
        }
        if (!login_policy_agree.isSelected) {
            showErrorTip("请阅读并同意隐私政策和用户协议")
            return
        }
        showLoadingDialog("正在登录")
        doLogin(account, password, "1")
        // Saved right after doLogin returns, whatever its result, so init fills in the account
        // field next time.
        spUtils.putString("account", account)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        // In password mode the stored SMS state is left untouched; in SMS mode the used code and
        // time are cleared.
        if (login_turn_password.isSelected) return
        spUtils.putLong("time", 0)
        spUtils.putString("code", "")

    }

    override fun init() {
        initViews()
        // Must run before the reads below and before any click handler, because those use spUtils.
        spUtils = SpUtils(this, "LoginCodeW")
        phone = spUtils.getString("mobile", "")
        sendTime = spUtils.getLong("time", 0)
        smsCode = spUtils.getString("code", "")
        login_phone.setText(phone)
        login_account.setText(spUtils.getString("account", ""))

        // Elapsed seconds since the stored send. For example, a send 15 s ago gives time 15, and
        // the button shows "45s" and stays disabled.
        val time = (System.currentTimeMillis() - sendTime) / 1000
        if (sendTime != 0L) {
            if (time < 60) {
                val textView: QMUIAlphaTextView = findViewById(R.id.login_code_get)
                textView.text = "${(60-time)}s后重新获取"
                textView.isEnabled = false
                countdownHandler.start()
            }
        }

        // Starts the screen in account mode. It also selects login_turn_password, because every
        // later mode check reads that flag.
        if (passwordMode) {
            login_phone.visibility = View.INVISIBLE
            cl_code.visibility = View.INVISIBLE
            login_account.visibility = View.VISIBLE
            cl_password.visibility = View.VISIBLE
            login.text = "登录"
            login_turn_password.isSelected = true
            login_turn_password.text = "短信登录"
        }

        //200毫秒内的重复点击不处理
        val codeGet = login_code_get
        // Debounce: a click is handled only if more than 200 ms have passed since the last click
        // recorded for this view, or if the view is Checkable. A second tap 150 ms after the first
        // is ignored.
        codeGet.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(codeGet) > 200L || codeGet is Checkable) {
                SingleClickUtils.setLastClickTime(codeGet, currentTimeMillis)
                if (checkPhoneInput()) requestSmsCode()
            }
        }
        val passwordOp = login_password_op
        passwordOp.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(passwordOp) > 200L || passwordOp is Checkable) {
                SingleClickUtils.setLastClickTime(passwordOp, currentTimeMillis)
                // The selected state tracks whether the password is currently shown in plain text.
                login_password_op.isSelected = !login_password_op.isSelected
                if (login_password_op.isSelected) {
                    login_password_op.setImageResource(R.mipmap.op_show)
                    login_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    login_password_op.setImageResource(R.mipmap.op_hide)
                    login_password.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                login_password.setSelection(login_password.length())
            }
        }

        val loginButton = login
        loginButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(loginButton) > 200L || loginButton is Checkable) {
                SingleClickUtils.setLastClickTime(loginButton, currentTimeMillis)
                // The selected state of the toggle decides which login path runs.
                if (login_turn_password.isSelected)
                    loginWithPassword()
                else
                    loginWithSmsCode()
            }
        }
        val turnPassword = login_turn_password
        turnPassword.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(turnPassword) > 200L || turnPassword is Checkable) {
                SingleClickUtils.setLastClickTime(turnPassword, currentTimeMillis)
                // Swaps between the phone/code fields and the account/password fields. INVISIBLE
                // keeps their layout space.
                login_turn_password.isSelected = !login_turn_password.isSelected
                if (login_turn_password.isSelected) {
                    login_phone.visibility = View.INVISIBLE
                    cl_code.visibility = View.INVISIBLE
                    login_account.visibility = View.VISIBLE
                    cl_password.visibility = View.VISIBLE
                    login.text = "登录"
                    login_turn_password.text = "短信登录"
                } else {
                    login_phone.visibility = View.VISIBLE
                    cl_code.visibility = View.VISIBLE
                    login_account.visibility = View.INVISIBLE
                    cl_password.visibility = View.INVISIBLE
                    login.text = "登录/注册"
                    login_turn_password.text = "账号登录"
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes pending countdown messages so the handler no longer updates views after the
        // activity is destroyed.
        countdownHandler.stop()
        super.onDestroy()
    }

    /**
     * Inner class, so it reads the activity's sendTime and views directly.
     */
    private inner class CountdownHandler(looper: Looper) : Handler(looper) {

        fun start() {
            // Each message is handled once; handleMessage calls start again to keep the countdown
            // going.
            countdownHandler.sendEmptyMessageDelayed(257, 1000)
        }

        fun stop() {
            countdownHandler.removeMessages(257)
        }

        override fun handleMessage(msg: Message) {
            // Recomputed from the clock, not counted down, so delays in delivery do not drift.
            // Example: 42.5 s elapsed gives 42, and the text shows "18s".
            val time = (System.currentTimeMillis() - sendTime) / 1000
            println("time=$time")
            if (time >= 60) {
                // Resets only the field. The stored time stays, and init's under-60 check stops it
                // from restarting the countdown.
                sendTime = 0
                login_code_get.isEnabled = true
                login_code_get.text = "获取验证码"
            } else {
                login_code_get.text = "${(60-time)}s后重新获取"
                start()
            }
        }

    }
}
