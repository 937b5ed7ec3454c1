/*
 * Hosts special practice for one subject: it reads the subject id from the launch intent, builds
 * two SpecialFragment pages for that subject (types 0 and 1) in a view pager, and labels the tabs
 * with question counts from QuestionDatabase. The companion Starter puts the subject into the
 * intent under the same key that init reads back.
 */
package com.melrivel.motuoche.activity

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Checkable
import com.melrivel.motuoche.R
import com.melrivel.motuoche.adapter.FragmentAdapter
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.fragment.SpecialFragment
import com.melrivel.motuoche.util.AppHelper
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.SingleClickUtils
import kotlinx.android.synthetic.main.activity_special.*
import org.jetbrains.anko.startActivity

@SuppressLint("SetTextI18n")
class SpecialActivity : BaseActivity() {

    /**
     * Stays 1 when the intent has no subject extra, and it also decides the badge margin on the
     * second tab.
     */
    private var subjectId = 1

    companion object Starter {
        fun start(context: Context, subject: Int) {
            context.startActivity<SpecialActivity>("subject" to subject)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_special
    }

    override fun init() {
        topBar.setTitle("专项练习")
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener {
            // Ignore repeated taps within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The gap is measured from the last click time that SingleClickUtils stores for this
            // view, and a Checkable view passes whatever the gap.
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                SingleClickUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
        subjectId = intent.getIntExtra("subject", subjectId)
        val fragments = arrayListOf<BaseFragment>()
        fragments.add(SpecialFragment.newInstance(subjectId, 0))
        fragments.add(SpecialFragment.newInstance(subjectId, 1))
        vp_special.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // The labels carry counts: if countQuestions(subjectId) returns 300, the first tab reads
        // 专项题库(含300题), and the second tab uses the count queried with the extra argument 1.
        stl_special.setViewPager(vp_special, arrayOf("专项题库(含${QuestionDatabase.countQuestions(subjectId)}题)", "精选专享(含${QuestionDatabase.countQuestions(subjectId, 1)}题)"))
        stl_special.showMsg(1, 0)
        // The badge on tab 1 is shifted by 19 for subject 1 and by 23 for any other subject id.
        stl_special.setMsgMargin(1, if (subjectId == 1) 19f else 23f, 0f)
        AppHelper.setupTipView(stl_special.getMsgView(1))
    }

}
