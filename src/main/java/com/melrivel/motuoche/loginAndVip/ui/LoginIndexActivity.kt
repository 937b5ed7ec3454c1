/*
 * Calls initViews, then wires the two buttons that hand off to LoginOtherActivity through
 * otherLoginLauncher, passing on the buy flag this screen was started with.
 */
package com.melrivel.motuoche.loginAndVip.ui

import android.content.Context
import android.content.Intent
import com.melrivel.motuoche.R
import kotlinx.android.synthetic.main.activity_login_index.*

/**
 * The login hub: one-tap, WeChat and Huawei login here, SMS code and account login in
 * LoginOtherActivity.
 */
class LoginIndexActivity : LoginBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, isBuy: Boolean) {
            // With a null context nothing is started.
            context?.startActivity(Intent(context, LoginIndexActivity::class.java).putExtra("isBuy", isBuy))
        }
    }

    override fun getLayoutId() = R.layout.activity_login_index

    override fun init() {
        initViews()
        login_mobile.setOnClickListener { openOtherLogin(false) }
        // true opens the account and password form, false opens the SMS code form.
        login_turn_password.setOnClickListener { openOtherLogin(true) }
    }

    private fun openOtherLogin(password: Boolean) {
        otherLoginLauncher.launch(
            Intent(this, LoginOtherActivity::class.java)
                .putExtra("isBuy", buyFlag)
                .putExtra("isPassword", password)
        )
    }
}
