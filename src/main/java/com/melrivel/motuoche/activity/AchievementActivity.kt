/*
 * Shows the score report for one subject, built from stored Imitate exam records and
 * QuestionDatabase counts. The subject arrives as an intent extra through start. A header button
 * opens ImitateActivity. Every onResume re-queries the records, so results saved by an exam appear
 * as soon as the user comes back.
 */
package com.melrivel.motuoche.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.adapter.AchievementAdapter
import com.melrivel.motuoche.entity.Imitate
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.singleClick
import kotlinx.android.synthetic.main.activity_achievement.*
import kotlinx.android.synthetic.main.header_achievement.view.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class AchievementActivity : AdActivity() {

    companion object {
        fun start(context: Context, subject: Int) {
            context.startActivity<AchievementActivity>("subject" to subject)
        }
    }

    private var subject = 1
    private var totalCount = 0
    private lateinit var mAdapter : AchievementAdapter

    override fun init() {
        topBar.setTitle("成绩单")
        topBar.addLeftBackImageButton().singleClick(200L) { finish() }
        // Falls back to subject 1 when the extra is absent.
        subject = intent.getIntExtra("subject", subject)
        // Computed once per activity instance, while refreshData runs on every resume and
        // subtracts from this value.
        totalCount = QuestionDatabase.countQuestions(subject, 2)
        mAdapter = AchievementAdapter()
        recycler_history_achievement.layoutManager = LinearLayoutManager(mContext)
        recycler_history_achievement.adapter = mAdapter
        addHeaderView()
    }

    override fun getLayoutId(): Int = R.layout.activity_achievement

    @SuppressLint("InflateParams")
    private fun addHeaderView() {
        // Inflated without a parent because the adapter attaches the header itself.
        val header = LayoutInflater.from(mContext).inflate(R.layout.header_achievement, null, false)
        header.qib_exam.singleClick(200L) { ImitateActivity.start(mContext, subject) }
        mAdapter.addHeaderView(header)
    }

    /**
     * init runs first and sets mAdapter and totalCount, which refreshData reads.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        val max = LitePal.where("subject=?", subject.toString()).max(Imitate::class.java, "score", Int::class.java)
        // Only a positive maximum is shown, so an empty history leaves the label and progress view
        // as they were.
        if (max > 0) {
            tv_max.text = max.toString()
            scpv_achievement.setProgress(max)
        }
        // Records scoring 90 or more count as qualified.
        tv_qualified_count.text = LitePal.where("score>=90 and subject=?", subject.toString()).count(Imitate::class.java).toString()
        tv_exam_count.text = LitePal.where("subject=?", subject.toString()).count(Imitate::class.java).toString()
        val done = QuestionDatabase.countImitateDone(subject)
        // Example: with totalCount 100 and done 30, the label shows 70.
        tv_not_done_count.text = (totalCount - done).toString()
        mAdapter.setNewInstance(LitePal.where("subject=?", subject.toString()).find(Imitate::class.java))
    }
}
