/*
 * Runs a ten-question colour-vision quiz. Questions load after init, and question 0 is shown
 * first. Each option click locks all three options, scores the answer, and after 500 ms either
 * advances currentIndex and redraws or, at index 9, sends correctCount to DaltonismResultActivity
 * and finishes. The companion helpers reach the shared state through the activity reference.
 */
package com.melrivel.motuoche.activity.daltonism

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.entity.DaltonismTest
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.oss.OssClient
import com.melrivel.motuoche.util.singleClick
import kotlinx.android.synthetic.main.activity_daltonism_test.*

@SuppressLint("SetTextI18n")
class DaltonismTestActivity : AdActivity() {
    // Zero-based position in questions; the visible question number and progress text add 1.
    private var currentIndex = 0
    // Count of answers matching the stored answer so far; it goes to the result screen.
    private var correctCount = 0
    private lateinit var questions: ArrayList<DaltonismTest>
    override fun init() {
        topBar.setTitle("色盲测试")
        topBar.addLeftBackImageButton().singleClick(200) { finish() }
        // Loading is queued on the top bar's message queue, so it runs after init returns.
        topBar.post { loadQuestions(this) }
        tv_optionA.singleClick(200) { selectOption(tv_optionA, "A") }
        tv_optionB.singleClick(200) { selectOption(tv_optionB, "B") }
        tv_optionC.singleClick(200) { selectOption(tv_optionC, "C") }
    }

    companion object {
        // 加载题库
        private fun loadQuestions(activity: DaltonismTestActivity) {

            activity.questions = QuestionDatabase.listDaltonismTests()
            // On an empty list only a toast appears and no question is displayed.
            if (activity.questions.isEmpty()) {
                Toast.makeText(activity, "测试异常，请联系客服", Toast.LENGTH_SHORT).show()
            } else {
                activity.showCurrentQuestion()
            }
        }


        // 显示结果界面
        private fun showResult(activity: DaltonismTestActivity) {
            DaltonismResultActivity.Launcher.start(activity.mContext,activity.correctCount)
            activity.finish()
        }


        // 进入下一题
        private fun nextQuestion(activity: DaltonismTestActivity) {
            activity.currentIndex++
            activity.showCurrentQuestion()
        }
    }
    private fun selectOption(view: TextView, option: String) {
        // Locking every option first stops a second tap from being scored during the 500 ms delay.
        tv_optionA.isClickable = false
        tv_optionB.isClickable = false
        tv_optionC.isClickable = false
        // 设置当前选项为选中状态
        view.isSelected = true

        // 判断答案正确
        if (option.equals(questions[currentIndex].answer, ignoreCase = true)) {
            correctCount++
        }

        // 如果是最后一题，显示结果；否则进入下一题
        if (currentIndex == 9) {
            view.postDelayed({ showResult(this) }, 500)
        } else {
            view.postDelayed({ nextQuestion(this) }, 500)
        }
    }

    private fun showCurrentQuestion() {
        tv_optionA.isClickable = true
        tv_optionB.isClickable = true
        tv_optionC.isClickable = true
        // Clears the highlight that selectOption set on the previous question.
        tv_optionA.isSelected = false
        tv_optionB.isSelected = false
        tv_optionC.isSelected = false
        // The image path comes from the question id, so id 3 loads tu_3.png; the old image stays
        // as placeholder while the signed URL loads.
        Glide.with(mContext)
            .load(
                OssClient.getInstance()
                    .getSignedUrl("video/motorcycle/img/daltonism/tu_${questions[currentIndex].id}.png")
            )
            .placeholder(iv_icon.drawable)
            .error(R.mipmap.ic_img_error)
            .into(iv_icon)

        tv_optionA.text = "A. ${questions[currentIndex].optionA}"
        tv_optionB.text = "B. ${questions[currentIndex].optionB}"
        // An empty third option hides its view, and INVISIBLE keeps its space in the layout.
        if (questions[currentIndex].optionC.isEmpty()) {
            tv_optionC.visibility = View.INVISIBLE
        } else {
            tv_optionC.visibility = View.VISIBLE
            tv_optionC.text = "C. ${questions[currentIndex].optionC}"
        }
        tv_index.text = "第${currentIndex + 1}题"
        tv_index_sum.text = "${currentIndex + 1}/10"

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daltonism_test
    }
}
