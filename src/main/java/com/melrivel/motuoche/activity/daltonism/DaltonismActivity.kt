/*
 * Entry screen for the colour-vision test: its top bar gets a title and back button, and tapping
 * the start image opens DaltonismTestActivity while this screen stays underneath.
 */
package com.melrivel.motuoche.activity.daltonism

import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdActivity
import com.melrivel.motuoche.util.singleClick
import kotlinx.android.synthetic.main.activity_daltonism.*
import org.jetbrains.anko.startActivity

class DaltonismActivity : AdActivity() {
    override fun init() {
        topBar.setTitle("色盲测试")
        topBar.addLeftBackImageButton().singleClick(200) { finish() }
        iv_start.singleClick(200) { startActivity<DaltonismTestActivity>() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daltonism
    }
}
