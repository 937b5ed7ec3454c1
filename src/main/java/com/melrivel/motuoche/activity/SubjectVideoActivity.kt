/*
 * Shows two video-teaching pages, SubjectVideo2Fragment and SubjectVideo3Fragment, as tabs in a
 * view pager, with a back button that closes the screen. Starter passes an index extra. Only the
 * value 1 opens the second tab, and any other value leaves the first tab selected.
 */
package com.melrivel.motuoche.activity

import android.content.Context
import android.widget.Checkable
import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.FragmentAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.fragment.SubjectVideo2Fragment
import com.melrivel.motuoche.fragment.SubjectVideo3Fragment
import com.melrivel.motuoche.util.SingleClickUtils
import kotlinx.android.synthetic.main.activity_subject_video.*
import org.jetbrains.anko.startActivity

class SubjectVideoActivity : AdActivity() {

    companion object Starter {
        fun start(context: Context, index: Int = 0) {
            context.startActivity<SubjectVideoActivity>("index" to index)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_subject_video
    }

    override fun init() {
        topBar.setTitle("科目三考试项目视频教学")
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener {
            // Ignore repeated taps within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                SingleClickUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        val fragments = arrayListOf<BaseFragment>()
        fragments.add(SubjectVideo2Fragment())
        fragments.add(SubjectVideo3Fragment())
        // Setting the limit to the page count, 2, keeps both fragments alive off screen, so the
        // pager does not destroy the hidden one.
        vp_subject.offscreenPageLimit = fragments.size
        vp_subject.adapter = FragmentAdapter(supportFragmentManager, fragments)
        stl_subject.setViewPager(vp_subject, arrayOf("二轮", "三轮"))

        if (intent.getIntExtra("index", 0) == 1) {
            // Passing false switches pages without the scroll animation, so the screen opens
            // directly on the second tab.
            vp_subject.setCurrentItem(1, false)
        }
    }
}
