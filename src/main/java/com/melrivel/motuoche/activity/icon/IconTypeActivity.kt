/*
 * Shows one subject's icons in two tabs, each an IconTypeFragment, with a tab strip that shows
 * icon counts and a banner offered to users without VIP access. init reads and normalizes the
 * subject from the launch intent, builds the pager and tab titles, and then either hides the
 * banner or makes it call runWithVip. onResume, onUserRefreshed and onVipGranted all repeat the
 * VIP check, so the banner goes away once access is granted while this screen is open.
 */
package com.melrivel.motuoche.activity.icon

import android.content.Context
import android.view.View
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.FragmentAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.fragment.IconTypeFragment
import com.melrivel.motuoche.util.AppHelper
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.click
import kotlinx.android.synthetic.main.activity_icon_type.*
import org.jetbrains.anko.startActivity

class IconTypeActivity : AdActivity() {
    override fun onVipGranted() {
        super.onVipGranted()
        onUserRefreshed()
    }

    /**
     * This can only hide the banner and never shows it again, so the banner stays hidden until the
     * activity is recreated.
     */
    override fun onUserRefreshed() {
        if (isVipUser()) {
            iv_banner.visibility = View.GONE
        }
    }

    private var subject = 1

    companion object Launcher {
        fun start(context: Context, subject: Int) {
            context.startActivity<IconTypeActivity>("subject" to subject)
        }
    }

    /**
     * Access counts if the user is VIP or owns subject 1 or subject 3, whichever subject this
     * screen was opened with.
     */
    private fun isVipUser(): Boolean {
        return UserManager.getInstance().isVipOrHasSubject(1) ||
                UserManager.getInstance().isVipOrHasSubject(3)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_icon_type
    }

    override fun init() {
        topBar.setTitle("图标技巧")
        topBar.addLeftBackImageButton().click(200L) { finish() }

        subject = intent.getIntExtra("subject", 1)
        // A missing extra defaults to 1 and stays 1, and any other value is mapped to 3 (for
        // example 2 or 4 both become 3).
        subject = if (subject == 1) 1 else 3

        val list = ArrayList<BaseFragment>()
        // The fragment order must match the titles array below, because the tab strip pairs them
        // by position.
        list.add(IconTypeFragment.newInstance(subject, 0))
        list.add(IconTypeFragment.newInstance(subject, 1))
        vp_icon_type.adapter = FragmentAdapter(supportFragmentManager, list)

        val titles = arrayOf(
            "图标技巧(含${QuestionDatabase.countIconsByVip()}图标)",
            "高频图标库(含${QuestionDatabase.countIconsByVip(1)}图标)"
        )

        stl_icon_type.setViewPager(vp_icon_type, titles)
        // Shows the message badge on the second tab (index 1), and the next line styles that badge
        // view.
        stl_icon_type.showMsg(1, 0)

        AppHelper.setupTipView(stl_icon_type.getMsgView(1))

        if (isVipUser()) {
            iv_banner.visibility = View.GONE
        } else {
            iv_banner.click(200L) {
                // The click is throttled to 200 ms and passes the normalized subject.
                runWithVip(subject)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onUserRefreshed()
    }
}
