/*
 * Drives the profile tab. It shows practice statistics for each subject, the user's login and VIP
 * state, and a settings list built from icon resource ids. onFirstVisible wires the subject tabs,
 * the click handlers and the list adapter, then starts a main-looper tick. Statistics are
 * recomputed on resume, when the fragment becomes visible and when the tab changes, while user
 * info is redrawn on each UserEvent. Clearing records sets pendingRefresh, which the next tick
 * consumes to connect the repository's refresh callback to the adapter, and onDestroyView removes
 * any queued ticks.
 */
package com.melrivel.motuoche.loginAndVip.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.activity.AboutUsActivity
import com.melrivel.motuoche.activity.PrivacyActivity
import com.melrivel.motuoche.activity.WrongActivity
import com.melrivel.motuoche.ad.AdPreferences
import com.melrivel.motuoche.adapter.LoginMineAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.data.PracticeRepository
import com.melrivel.motuoche.entity.Imitate
import com.melrivel.motuoche.entity.SubjectTab
import com.melrivel.motuoche.loginAndVip.model.UserEvent
import com.melrivel.motuoche.loginAndVip.model.VipConfigModel
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.VipSubjectProvider
import com.melrivel.motuoche.util.singleClick
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.litepal.LitePal
import com.melrivel.motuoche.R
import rxhttp.wrapper.param.RxHttp

@SuppressLint("SetTextI18n")
class MineFragment : BaseFragment() {
    /**
     * Total question counts for subjects 1 and 4. They are read once in onFirstVisible, and
     * refreshStatistics picks one by subject.
     */
    private var subject1Count = 0
    private var subject4Count = 0
    /**
     * Currently selected subject, either 1 or 4. It starts at 1 to match tab position 0, and the
     * statistics queries and the wrong-question and collection screens read it.
     */
    private var subject = 1
    private lateinit var mAdapter: LoginMineAdapter

    /**
     * Only the clear-records item sets this flag, and only the tick reads and resets it. Both run
     * on the main looper, so they share one thread.
     */
    private var pendingRefresh = false
    /**
     * Each message reschedules itself, so after the first tick this runs every 3 seconds on the
     * main looper until the view is destroyed.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Returns whether the message was queued. This is the only place the tick is posted, so
        // removing its messages ends the chain.
        fun scheduleTick(): Boolean = sendEmptyMessageDelayed(0x102, 3000)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // mAdapter is lateinit, so a tick that runs before onFirstVisible finishes must not
            // touch it. Clearing the flag first limits the callback to one registration per clear.
            if (pendingRefresh && this@MineFragment::mAdapter.isInitialized) {
                pendingRefresh = false
                PracticeRepository.getInstance().addRefreshCallback { mAdapter.setList(it) }
            }
            scheduleTick()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Logged-in users go to the user screen, and everyone else gets the login entry. Both the
     * header and the first list item route here.
     */
    private fun openUserCenter() {
        if (UserManager.getInstance().isLoggedIn()) {
            requireActivity().startActivity<UserActivity>()
            return
        }
        LoginIndexActivity.start(context, false)
    }

    private fun refreshStatistics() {
        // The done and correct counts use the same subject and second argument, so the ratio
        // compares like with like.
        val doneCount = QuestionDatabase.countDone(subject, 2)
        val correctCount = QuestionDatabase.countCorrect(subject, 2)
        tv_done.text = doneCount.toString()
        tv_count.text = "共" + (if (subject == 1) subject1Count else subject4Count) + "题"
        // The percentage is rounded to two decimals and then truncated: 2 correct out of 3 done
        // gives 66.666…, then 66.67, shown as 66. If either count is zero it shows 0, which also
        // avoids dividing by zero.
        tv_correct.text = if (doneCount != 0 && correctCount != 0) BigDecimal(
            correctCount.toDouble() / doneCount * 100
        ).setScale(2, RoundingMode.HALF_UP).toInt().toString() else "0"
        // The average score and the count of Imitate rows for the subject come from LitePal. The
        // average is truncated to an integer.
        tv_avg.text =
            LitePal.where("subject=?", subject.toString()).average(Imitate::class.java, "score")
                .toInt().toString()
        tv_num.text = "累计考试${
            LitePal.where("subject=?", subject.toString()).count(Imitate::class.java)
        }次"
        qtv_error.text = "${QuestionDatabase.countWrong(subject)}道"
        qtv_collection.text = "${QuestionDatabase.countCollected(subject)}道"
    }

    private fun refreshUserInfo() {
        // Every view is reset to the logged-out defaults first, so a logout event or a non-VIP
        // user never keeps stale text or the VIP badge.
        iv_head.setImageResource(R.mipmap.login_default_head)
        tv_account.text = "登录/注册"
        tv_login.text = "立即登录"
        tv_vip.text = "无限制尊享  所有权限"
        qtv_open.text = "立即开通"
        iv_vip.visibility = View.GONE
        if (UserManager.getInstance().isLoggedIn()) {
            iv_head.setImageResource(R.mipmap.ic_launcher)
            val user = UserManager.getInstance().getUser()
            // A loginType of "1" shows username, and any other type shows nickName.
            tv_account.text =
                if ("1" == user.loginType) user.username else user.nickName
            tv_login.text = "练习久一点，拿证早一点"
            val vipInfo = UserManager.getInstance().getVipTypeInfo()
            // A negative third value keeps the defaults. A value of 0 reads as a permanent member,
            // 1 shows the date held in second, and 2 shows first as it is.
            if (vipInfo.third >= 0) {
                qtv_open.text = "会员中心"
                iv_vip.visibility = View.VISIBLE
                when (vipInfo.third) {
                    0 -> tv_vip.text = "您已是永久会员"
                    1 -> tv_vip.text = "会员有效期至：" + vipInfo.second
                    2 -> tv_vip.text = vipInfo.first
                }
            }

            // 拉取 VIP 商品价格
            queryVipPrice()
        }
    }

    /**
     * The response is bound to this fragment through RxLife.toMain. The goods list is replaced
     * only when code is 200 and obj is non-empty, and otherwise the earlier list stays.
     */
    private fun queryVipPrice() {
        RxHttp.postForm("api/queryVipPriceByKey")
            .add("isNewOld", "1")
            .add("productCode", "motorbike_v1")
            .add("key", "YOUR_APP_KEY")
            .add("userId", UserManager.getInstance().getUserIdOrDefault())
            .asClass(VipConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer<VipConfigModel> { vipConfigModel ->
                if (vipConfigModel.code == 200 && vipConfigModel.obj.isNotEmpty()) {
                    VipSubjectProvider.setVipGoodsList(vipConfigModel.obj)
                }
            })
    }

    /**
     * Runs on the main thread for every UserEvent, so the header follows login and VIP changes.
     * Registration happens in onFirstVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshUserInfo()
    }

    override fun onFirstVisible() {
        registerEventBus()
        tv_app_vip.text = getString(R.string.app_name) + "会员"
        ctl_subject.setTabData(arrayListOf(SubjectTab("科目一"), SubjectTab("科目四")))
        ctl_subject.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            override fun onTabSelect(position: Int) {
                // Tab 0 maps to subject 1, and any other position maps to 4.
                subject = if (position == 0) 1 else 4
                refreshStatistics()
            }
        })
        // The totals are cached here because they don't depend on the selected tab.
        subject1Count = QuestionDatabase.countQuestions(1, 2)
        subject4Count = QuestionDatabase.countQuestions(4, 2)

        // Both screens read the subject at click time, and the collection screen also gets the
        // extra argument 1.
        qtv_error.singleClick(200L) {
            WrongActivity.start(mContext, subject)
        }
        qtv_collection.singleClick(200L) {
            WrongActivity.start(mContext, subject, 1)
        }

        refreshUserInfo()

        cl_personal.singleClick(200L) { openUserCenter() }

        qtv_open.singleClick(200L) {
            VipActivity.start(mContext)
        }

        // 列表条目为图标资源 id，点击时按资源 id 区分
        val dataList = arrayListOf(
            R.mipmap.login_mine_personal,
            R.mipmap.icon_set_online_server,
            R.mipmap.icon_set_about_us,
            R.mipmap.icon_set_privacy_policy,
            R.mipmap.icon_set_user_agreement
        )
        // The notice item is added only when opNoticeState is true, and its icon reflects the
        // current personalized setting.
        if (AdPreferences.opNoticeState()) {
            if (AdPreferences.isPersonalizedEnabled()) {
                dataList.add(R.mipmap.icon_set_notice_open)
            } else {
                dataList.add(R.mipmap.icon_set_notice_close)
            }
        }

        mAdapter = LoginMineAdapter(dataList)
        mAdapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) return@setOnItemClickListener
            // Dispatch is by resource id, not by position, so the optional trailing item never
            // shifts the others.
            val resId = mAdapter.getItem(position)
            when (resId) {
                R.mipmap.login_mine_personal -> openUserCenter()

                // Clearing records needs a login. Setting the flag lets the next tick register the
                // adapter refresh callback once.
                R.mipmap.icon_set_online_server -> {
                    if (UserManager.getInstance().isLoggedIn()) {
                        PracticeRepository.getInstance().clearRecords()
                        pendingRefresh = true
                    } else {
                        LoginIndexActivity.start(mContext, false)
                    }
                }

                R.mipmap.icon_set_about_us -> requireActivity().startActivity<AboutUsActivity>()
                R.mipmap.icon_set_privacy_policy -> PrivacyActivity.launch(activity, 0)
                R.mipmap.icon_set_user_agreement -> PrivacyActivity.launch(activity, 1)
                // The toggle flips the preference and swaps the item's icon in place, so the next
                // click reads the new state.
                R.mipmap.icon_set_notice_open, R.mipmap.icon_set_notice_close -> {
                    if (AdPreferences.isPersonalizedEnabled()) {
                        mAdapter.setData(position, R.mipmap.icon_set_notice_close)
                        AdPreferences.setPersonalizedEnabled(false)
                        requireActivity().toast("个性化推荐已关闭")
                    } else {
                        mAdapter.setData(position, R.mipmap.icon_set_notice_open)
                        AdPreferences.setPersonalizedEnabled(true)
                        requireActivity().toast("个性化推荐已开启")
                    }
                }
            }
        }

        // Change animations are turned off on the next line, so swapping the notice icon with
        // setData redraws without a cross-fade.
        recycler_mine.layoutManager = LinearLayoutManager(context)
        (recycler_mine.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_mine.adapter = mAdapter
        // The tick starts only after mAdapter has been assigned.
        handler.scheduleTick()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so the counts pick up changes made while the fragment was
        // paused.
        refreshStatistics()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the view exists, and the null check keeps refreshStatistics
        // from touching views that aren't there yet.
        if (isVisibleToUser && view != null) refreshStatistics()
    }

    override fun onDestroyView() {
        // Removing the queued tick ends the self-rescheduling chain before the view goes away.
        handler.removeMessages(0x102)
        super.onDestroyView()
    }

}
