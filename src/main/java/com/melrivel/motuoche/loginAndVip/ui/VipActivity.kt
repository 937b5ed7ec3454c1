/*
 * State moves through three members: vipAdapter holds the goods and the chosen row, payLauncher
 * opens the pay page and returns its result, and checkingOrder links that result to the next user
 * refresh. A purchase runs createOrder, then the pay page, then restoreUser, then onUserRefreshed,
 * which reads isVipNow to report either success or an unpaid order.
 */
package com.melrivel.motuoche.loginAndVip.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.VipAdapter
import com.melrivel.motuoche.loginAndVip.model.VipConfigModel
import com.melrivel.motuoche.loginAndVip.model.VipOrderModel
import com.melrivel.motuoche.util.ClickGuard
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_vip.*
import rxhttp.wrapper.param.RxHttp

/**
 * VIP purchase: the goods of api/queryVipPriceByKey, a pay way, an order of api/vip/createOrder
 * paid in AliPayActivity or WechatPayActivity. Only the backend grants VIP: on return the order is
 * re-checked through UserManager (api/updateVip), and a failed check stays recorded on the user so
 * that the next start checks it again.
 */
class VipActivity : AdActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, VipActivity::class.java))
        }
    }

    private val vipAdapter = VipAdapter()
    /**
     * true only between a successful return from the pay page and the next user refresh, so
     * refreshes from anywhere else are ignored.
     */
    private var checkingOrder = false
    private lateinit var payLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutId() = R.layout.activity_vip

    override fun init() {
        topBar.setTitle("开通会员")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        recycler_vip.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_vip.adapter = vipAdapter
        // The first row is preselected because checkPosition starts at 0; a tap moves the
        // selection and redraws all rows.
        vipAdapter.setOnItemClickListener { _, _, position ->
            vipAdapter.checkPosition = position
            vipAdapter.notifyDataSetChanged()
        }
        // Registered in init, which runs during onCreate, because a result launcher must be
        // registered before the activity starts. A pay page that returns anything other than
        // RESULT_OK starts no check.
        payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                checkingOrder = true
                showLoadingDialog("正在查询支付结果")
                UserManager.getInstance().restoreUser()
            }
        }
        qtv_vip_open.setOnClickListener {
            // A tap less than 500 ms after the last accepted tap is dropped, so one tap creates
            // one order.
            if (!ClickGuard.isFastClick()) createOrder()
        }
        loadGoods()
    }

    /**
     * On code 200 the new list replaces any earlier one; otherwise the backend's msg is shown and
     * the list stays as it was.
     */
    private fun loadGoods() {
        RxHttp.postForm("api/queryVipPriceByKey")
            .add("isNewOld", "1")
            .add("productCode", "motorbike_v1")
            .add("key", "YOUR_APP_KEY")
            .add("userId", UserManager.getInstance().userIdOrDefault)
            .asClass(VipConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ model: VipConfigModel ->
                if (model.code == 200) vipAdapter.setList(model.obj) else showErrorTip(model.msg)
            }) { showErrorTip("网络异常，请重试！") }
    }

    private fun createOrder() {
        val user = UserManager.getInstance().user
        if (user == null) {
            LoginIndexActivity.start(this, false)
            return
        }
        // Nothing happens when the goods have not loaded yet or the checked position is past the
        // end of the list.
        val goods = vipAdapter.data.getOrNull(vipAdapter.checkPosition) ?: return
        // The pay way is read once here, so the request and the pay page opened afterwards agree
        // even if the choice changes while the request is waiting.
        val wechat = rb_pay_way_wechat.isChecked
        showLoadingDialog("正在创建订单")
        RxHttp.postForm("api/vip/createOrder")
            .add("appid", "YOUR_APP_ID")
            .add("username", user.username)
            .add("vipType", goods.productKey)
            .add("payType", if (wechat) "wechat" else "alipay")
            .asClass(VipOrderModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe({ order: VipOrderModel ->
                dismissLoadingDialog()
                if (order.code != 200) {
                    showErrorTip(order.msg)
                    return@subscribe
                }
                // The pending order is saved before the pay page opens, so it stays on record even
                // if this screen never gets the result back.
                user.vipType = goods.productKey
                user.orderNo = order.orderNo
                user.isOpenVipFaild = true
                UserManager.getInstance().updateUser(user)
                payLauncher.launch(
                    if (wechat) WechatPayActivity.createIntent(this, order.orderUrl)
                    else AliPayActivity.createIntent(this, order.orderUrl)
                )
            }) {
                dismissLoadingDialog()
                showErrorTip("网络异常，请重试！")
            }
    }

    override fun onUserRefreshed() {
        if (!checkingOrder) return
        checkingOrder = false
        dismissLoadingDialog()
        // When the order is unpaid the screen stays open, so the user can try again.
        if (UserManager.getInstance().isVipNow) {
            showInfoTip("会员开通成功")
            finish()
        } else {
            showErrorTip("订单未支付")
        }
    }
}
