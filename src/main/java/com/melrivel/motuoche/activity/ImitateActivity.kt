/*
 * Intro screen for a timed mock exam. It reads the subject extra, titles the screen from it, and
 * on start opens QuestionTimeActivity and closes itself.
 */
package com.melrivel.motuoche.activity

import android.content.Context
import com.melrivel.motuoche.R
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.util.singleClick
import kotlinx.android.synthetic.main.activity_imitate.*
import org.jetbrains.anko.startActivity

class ImitateActivity : BaseActivity() {

    companion object {
        fun start(context: Context, subject: Int) {
            context.startActivity<ImitateActivity>("subject" to subject)
        }
    }

    private var subject = 1

    override fun init() {
        subject = intent.getIntExtra("subject", subject)
        // Subject 1 gives the 科目一 title, and any other value gives 科目四.
        topBar.setTitle("${if (subject == 1) "科目一" else "科目四"}模拟考试")
        topBar.addLeftBackImageButton().singleClick(200L) { finish() }
        qib_start.singleClick(200L) {
            QuestionTimeActivity.start(mContext, subject)
            // Finishing here means going back from the exam skips this intro screen.
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_imitate
}
