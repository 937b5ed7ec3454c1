/*
 * Hosts a three-page screen switched only by bottom tabs, and drives two promotions fetched from
 * the server. init builds the tabs before the pager so the tab segment can be bound to it, then
 * restores the user and starts the config requests. Each promotion image is loaded through Glide
 * and shown only once it is ready. The activity banner moves between expanded and half-hidden
 * states through slideInActivityLayout and hideActivityLayout, and the close button's visibility
 * is the shared flag the click listeners read. The VIP card appears in a dialog whose listeners
 * dismiss it or open VipActivity.
 */
package com.melrivel.motuoche.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.FragmentAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.fragment.ExamFragment
import com.melrivel.motuoche.fragment.HomeFragment
import com.melrivel.motuoche.loginAndVip.model.ActivityConfigModel
import com.melrivel.motuoche.loginAndVip.model.ActivityRefreshEvent
import com.melrivel.motuoche.loginAndVip.model.VipCardConfigModel
import com.melrivel.motuoche.loginAndVip.ui.MineFragment
import com.melrivel.motuoche.util.CheckVersionUtils
import com.melrivel.motuoche.view.FuncSwitchUtils
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.functions.Consumer
import rxhttp.wrapper.param.RxHttp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * This matches the start page: the pager opens on index 1, and that is the only page
     * onPageSelected gives a light status bar.
     */
    override fun useLightStatusBar(): Boolean {
        return true
    }

    // 供点击监听器使用的上下文
    internal val activityContext: Context
        get() = context

    /**
     * setupTabs must run before setupViewPager, because the tab segment is bound to the pager only
     * after its three tabs exist. The VIP card request waits for the version check callback, while
     * the activity config request starts at once, so their results can arrive in either order.
     */
    override fun init() {
        overridePendingTransition(R.anim.main_enter, R.anim.main_exit)
        setupTabs()
        setupViewPager()
        UserManager.getInstance().restoreUser()


        // 获取功能开关
        FuncSwitchUtils.getSwitchValue()
        CheckVersionUtils.checkAppVersion { newCode ->
            if (newCode != 200) {
                // 返回码不为 200 时加载 VIP 卡片配置
                loadVipCardConfig()
            }
        }
        loadActivityConfig()
    }

    override fun onResume() {
        super.onResume()

        // 当判断为 VIP 时，立即移除广告容器里的所有子 View
        if (UserManager.getInstance().isVipValid(false)) {
            // This runs on every return to the screen, so a user who became VIP elsewhere loses
            // the banner on coming back, while non-VIP users keep whatever it holds.
            if (findViewById<FrameLayout>(R.id.bannerView).childCount > 0) {
                findViewById<FrameLayout>(R.id.bannerView).removeAllViews()
            }
        }
    }


    /**
     * 设置 ViewPager 及其 Tab 切换逻辑
     */
    private fun setupViewPager() {
        // The order here fixes the page indices (0 Home, 1 Exam, 2 Mine), which must match the tab
        // order added in setupTabs.
        val list: MutableList<BaseFragment> = ArrayList()
        list.add(HomeFragment())
        list.add(ExamFragment())
        list.add(MineFragment())
        val pager = findViewById<QMUIViewPager>(R.id.pager)
        pager.adapter = FragmentAdapter(supportFragmentManager, list)
        // With the limit equal to the page count (3), every page stays attached, so switching tabs
        // does not recreate them.
        pager.offscreenPageLimit = list.size
        // Passing false keeps the tabs built in setupTabs instead of taking titles from the
        // adapter.
        findViewById<QMUITabSegment>(R.id.tabs).setupWithViewPager(pager, false)
        // The pager jumps to the second page without animation before the listener below is added,
        // so onPageSelected does not fire for it; useLightStatusBar covers its status bar instead.
        pager.setCurrentItem(1, false)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 1 gets a light status bar, and pages 0 and 2 get a dark one.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    QMUIStatusBarHelper.setStatusBarLightMode(this@MainActivity)
                } else {
                    QMUIStatusBarHelper.setStatusBarDarkMode(this@MainActivity)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 设置底部 Tabs（图标、文字、选中状态）并禁止 ViewPager 左右滑动
     */
    private fun setupTabs() {
        // 禁止左右滑动切换，只通过 Tab 点击切换
        findViewById<QMUIViewPager>(R.id.pager).setSwipeable(false)
        // 10 sp is converted to pixels and used for both the normal and the selected text size.
        val textSize = QMUIDisplayHelper.sp2px(this, 10)
        val normalColor = Color.parseColor("#D4D4D4")
        val selectColor = Color.parseColor("#4793EB")

        val tabs = findViewById<QMUITabSegment>(R.id.tabs)
        // The builder is styled once here and shared; createTab changes only its drawables and
        // text before each build.
        val builder = tabs.tabBuilder()
        builder
            .setSelectedIconScale(1f)
            .setTextSize(textSize, textSize)
            .setColor(normalColor, selectColor)
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)

        tabs.addTab(createTab(builder, R.mipmap.tab1_nor, R.mipmap.tab1_sel, "报名"))
        tabs.addTab(createTab(builder, R.mipmap.tab2_nor, R.mipmap.tab2_sel, "考试"))
        tabs.addTab(createTab(builder, R.mipmap.tab3_nor, R.mipmap.tab3_sel, "我的"))

        // Renders the tabs added above.
        tabs.notifyDataChanged()
    }

    /**
     * 创建单个 Tab
     */
    private fun createTab(builder: QMUITabBuilder, icon: Int, selectIcon: Int, text: String): QMUITab {
        // This mutates the shared builder, so each call must set both icons and the text before
        // build. All styling set in setupTabs carries into every tab.
        builder.setNormalDrawable(ContextCompat.getDrawable(this, icon))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectIcon))
        builder.setText(text)
        return builder.build(this)
    }


    // =========================================================================
    // 活动页面广告逻辑
    // =========================================================================

    /**
     * 加载活动页面配置并展示
     */
    private fun loadActivityConfig() {
        // The banner appears only when code is 200, activeType is 3 and winUrl is non-empty; any
        // other response leaves activityLayout as it was. RxLife.toMain delivers the result on the
        // main thread and ties the request to this activity's lifecycle.
        RxHttp.postForm("api/vip/queryActivityConfig")
            .add("isNewOld", "1")
            .add("key", "YOUR_APP_KEY")
            .add("userId", UserManager.getInstance().getUserIdOrDefault())
            .asClass(ActivityConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer<ActivityConfigModel> {
                if (200 == it.code) {
                    if (it.obj.activeType == 3) {
                        if (!TextUtils.isEmpty(it.obj.winUrl)) {
                            Glide.with(context)
                                .load(it.obj.winUrl)
                                .into(object : CustomTarget<Drawable>() {
                                    // The layout becomes visible only after the image is ready, so
                                    // the banner never shows empty. The clicks and the first
                                    // five-second hide timer are set up at that same moment.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {

                                        // 设置图片
                                        findViewById<ImageView>(R.id.activityImg).setImageDrawable(
                                            resource
                                        )
                                        findViewById<ConstraintLayout>(R.id.activityLayout).visibility =
                                            View.VISIBLE

                                        // ===== 初始化点击事件 =====
                                        setupActivityClicks()
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        }
                    }
                }
            })
    }

    /**
     * 从右侧滑入展开 activityLayout
     */
    internal fun slideInActivityLayout() {
        // Clearing first drops any fillAfter offset left by a slide-out, so the slide-in starts
        // from a known state.
        findViewById<ConstraintLayout>(R.id.activityLayout).clearAnimation()

        // X moves from half the layout's own width to zero: a 200 px wide layout starts 100 px to
        // the right and ends in place. Y stays at 0.
        val slideIn = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        slideIn.interpolator = DecelerateInterpolator()
        slideIn.duration = 200
        // fillAfter keeps the layout at the animation's end position once it stops.
        slideIn.fillAfter = true

        slideIn.setAnimationListener(object : Animation.AnimationListener {
            // Only after the slide finishes does the close button show and opacity return to 1.
            // The visible button is what ActivityImageClickListener reads as expanded, and a new
            // hide is scheduled five seconds later.
            override fun onAnimationEnd(animation: Animation) {
                findViewById<QMUIAlphaImageButton>(R.id.activityClose).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.activityLayout).alpha = 1f
                scheduleActivityHide()
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })

        findViewById<ConstraintLayout>(R.id.activityLayout).startAnimation(slideIn)
    }

    // 用 Dialog 展示广告图片
    private fun showAdDialog(drawable: Drawable) {
        val dialog = Dialog(context, R.style.CustomDialogStyle)
        dialog.setCanceledOnTouchOutside(false) // 保持点击外部不消失
        dialog.setContentView(R.layout.dialog_vip_card)

        // 1. 设置图片并绑定点击事件
        val ivImg = dialog.findViewById<ImageView>(R.id.iv_img)
        ivImg.setImageDrawable(drawable)
        // Both listeners use a 200 ms debounce. The image dismisses the dialog and opens
        // VipActivity, while the close button only dismisses it.
        ivImg.setOnClickListener(DialogImageClickListener(ivImg, 200, dialog, this@MainActivity))

        // 2. 绑定关闭按钮点击事件
        val qibClose = dialog.findViewById<QMUIAlphaImageButton>(R.id.qib_close)
        qibClose.setOnClickListener(DialogCloseClickListener(qibClose, 200, dialog))

        // 3. 设置 Window 布局
        dialog.window?.apply {
            // The ?. skips this when the dialog has no window; otherwise the width fills the
            // screen and the height wraps the image.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER) // 居中
        }

        // 4. 显示
        dialog.show()
    }

    /**
     * 查询VIP广告配置
     */
    private fun loadVipCardConfig() {
        // This is called only from the version check callback. The dialog is shown only for code
        // 200 with a non-empty imageUrl, and it is created only after Glide delivers the drawable.
        RxHttp.postForm("/api/vip/queryVipCardConfig")
            .add("key", "YOUR_APP_KEY")
            .asClass(VipCardConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(Consumer<VipCardConfigModel> {
                if (200 == it.code) {
                    val imageUrl = it.obj.imageUrl
                    // return@Consumer leaves only this callback, so no dialog is built.
                    if (TextUtils.isEmpty(imageUrl)) return@Consumer

                    // 使用 Glide 加载图片，然后传递给 Dialog 显示
                    Glide.with(context)
                        .load(it.obj.imageUrl)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                 showAdDialog(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            })
    }

    /**
     * 延迟5秒隐藏 activityLayout
     */
    private fun scheduleActivityHide() {
        // Each call posts a new task without removing earlier ones. If the layout has become GONE
        // by the time a task runs, hideActivityLayout returns without animating.
        Handler(Looper.getMainLooper()).postDelayed({
            hideActivityLayout(this)
        }, 5000)
    }

    /**
     * 自定义动画效果，向右移动隐藏多余区域
     */
    private fun hideActivityLayout(activity: MainActivity) {
        val layout = activity.findViewById<ConstraintLayout>(R.id.activityLayout)
        // A banner that was closed or refreshed away stays GONE instead of being animated back
        // into view.
        if (layout.visibility == View.GONE) return
        activity.findViewById<ConstraintLayout>(R.id.activityLayout).clearAnimation()
        // X moves from 0 to half the layout's width and keeps that offset through fillAfter, so
        // half the layout stays on screen; a 200 px layout ends 100 px to the right.
        val slideOut = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        slideOut.interpolator = DecelerateInterpolator()
        slideOut.duration = 200
        slideOut.fillAfter = true

        slideOut.setAnimationListener(object : Animation.AnimationListener {
            // Hiding the close button marks the collapsed state that ActivityImageClickListener
            // reads, and alpha 0.5 dims the part still showing.
            override fun onAnimationEnd(animation: Animation) {
                activity.findViewById<QMUIAlphaImageButton>(R.id.activityClose).visibility = View.INVISIBLE
                activity.findViewById<ConstraintLayout>(R.id.activityLayout).alpha = 0.5f
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })

        activity.findViewById<ConstraintLayout>(R.id.activityLayout).startAnimation(slideOut)
    }


    /**
     * 设置活动按钮及动画
     */
    private fun setupActivityClicks() {
        // Both banner listeners debounce with 200 ms. This method schedules the first hide; later
        // hides come from each slide-in as it finishes.
        findViewById<QMUIAlphaImageButton>(R.id.activityClose).setOnClickListener(
            ActivityCloseClickListener(findViewById(R.id.activityClose), 200,this@MainActivity)
        )
        findViewById<ImageView>(R.id.activityImg).setOnClickListener(
            ActivityImageClickListener(findViewById(R.id.activityImg), 200,this@MainActivity)
        )
        // 启动5秒定时器
        scheduleActivityHide()
    }

    /**
     * 订阅活动广告刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doActivityRefreshEvent(event: ActivityRefreshEvent) {
        // Clearing the animation before hiding matches ActivityCloseClickListener, so a banner
        // made VISIBLE again by a later load starts unshifted.
        findViewById<ConstraintLayout>(R.id.activityLayout).clearAnimation()
        findViewById<ConstraintLayout>(R.id.activityLayout).visibility = View.GONE
    }

}
