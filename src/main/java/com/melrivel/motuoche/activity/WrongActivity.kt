/*
 * Shows a subject's wrong answers and collected questions as two tabs, WrongFragment first and
 * CollectionFragment second, both built for the subject id from the intent. A delete button in the
 * top bar asks the page now on screen to show its clear dialog. For that to work, the fragment
 * references kept in init must match the pager's order. An index extra of 1 opens the collection
 * tab.
 */
package com.melrivel.motuoche.activity

import android.content.Context
import android.graphics.Color
import android.widget.Checkable
import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.FragmentAdapter
import com.melrivel.motuoche.fragment.CollectionFragment
import com.melrivel.motuoche.fragment.WrongFragment
import com.melrivel.motuoche.util.SingleClickUtils
import kotlinx.android.synthetic.main.activity_wrong.*
import org.jetbrains.anko.startActivity

class WrongActivity : AdActivity() {
    /**
     * Stays 1 when the intent carries no subject extra.
     */
    private var subjectId = 1

    companion object Starter {
        fun start(context: Context, subject: Int, index: Int = 0) {
            context.startActivity<WrongActivity>("subject" to subject, "index" to index)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wrong
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

    override fun init() {
        subjectId = intent.getIntExtra("subject", subjectId)
        val backButton = topBar.addLeftBackImageButton()
        // Tints the back icon black.
        backButton.setColorFilter(Color.BLACK)
        backButton.setOnClickListener {
            // Ignore repeated taps within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                SingleClickUtils.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }

        val wrongFragment = WrongFragment.newInstance(subjectId)
        val collectionFragment = CollectionFragment.newInstance(subjectId)
        vp_content.adapter = FragmentAdapter(supportFragmentManager, listOf(wrongFragment, collectionFragment))
        stl_title.setViewPager(vp_content, arrayOf("我的错题", "我的收藏"))
        if (intent.getIntExtra("index", 0) == 1) {
            vp_content.setCurrentItem(1, false)
        }

        // The button reads currentItem on each click, so it follows tab changes made after setup.
        val deleteButton = topBar.addRightImageButton(R.drawable.ic_delete, R.drawable.sel_btn_back_transparent)
        deleteButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - SingleClickUtils.getLastClickTime(deleteButton) > 200L || deleteButton is Checkable) {
                SingleClickUtils.setLastClickTime(deleteButton, currentTimeMillis)
                // Given the list order passed to the adapter, page 1 is the collection tab, and
                // page 0 or any other value goes to the wrong-answer fragment.
                if (vp_content.currentItem == 1) {
                    collectionFragment.showClearDialog()
                } else {
                    wrongFragment.showClearDialog()
                }
            }
        }
    }
}
