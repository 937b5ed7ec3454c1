/*
 * Sets up the about screen: a title bar whose back button runs the normal back handling, a fixed
 * version label, and customer-service text whose visibility depends on a single ThirdPartyConfig
 * flag read each time init runs.
 */
package com.melrivel.motuoche.activty

import android.annotation.SuppressLint
import android.view.View
import com.melrivel.motuoche.R
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.account.ThirdPartyConfig
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about_us

    @SuppressLint("SetTextI18n")
    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        tv_app_version.text = "V1.2.0"
        if (ThirdPartyConfig.enabled) {
            tv_customer_service.visibility = View.VISIBLE
            tv_service_des.visibility = View.VISIBLE
            tv_customer_service.text = "客服QQ: " + ThirdPartyConfig.customerServiceQq
            tv_service_des.text = "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            // When the flag is off, both service views use GONE, so they take no layout space
            // instead of leaving a blank gap.
            tv_customer_service.visibility = View.GONE
            tv_service_des.visibility = View.GONE
        }
    }

}
