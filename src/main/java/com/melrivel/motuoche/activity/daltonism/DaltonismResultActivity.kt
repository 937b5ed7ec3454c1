/*
 * Shows the colour-vision test outcome from the correct-answer count passed in the intent.
 * DaltonismTestActivity opens it through Launcher.start. A low count replaces the layout's result
 * with the abnormal icon and text, and the retry button starts a new test and closes this screen.
 */
package com.melrivel.motuoche.activity.daltonism

import android.content.Context
import android.graphics.Color
import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.util.singleClick
import kotlinx.android.synthetic.main.activity_daltonism_result.*
import org.jetbrains.anko.startActivity

class DaltonismResultActivity : AdActivity() {
    companion object Launcher{
        fun start(context: Context,count:Int){
            context.startActivity<DaltonismResultActivity>("count" to count)
        }
    }
    override fun init() {
        topBar.setTitle("色盲测试")
        topBar.addLeftBackImageButton().singleClick(200) { finish() }

        // A missing extra reads as 0, which takes the abnormal branch.
        val count = intent.getIntExtra("count", 0)
        // For example, 7 of 10 shows the abnormal result, while 8 or more keeps the layout's
        // default result.
        if (count<8){
            iv_icon.setImageResource(R.mipmap.ic_daltonism_result_abnormal)
            tv_result.text="色觉异常"
            tv_result.setTextColor(Color.RED)
            tv_result_info.text="您对色彩感知能力并不强，参与摩托车驾考存在一定风险。建议多测试几遍，进行练习，看一看自己对什么颜色不敏感吧！"
        }
        qib_again.singleClick(200) {
            startActivity<DaltonismTestActivity>()
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daltonism_result
    }
}
