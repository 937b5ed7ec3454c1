package com.melrivel.motuoche.activity

import android.widget.FrameLayout
import com.melrivel.motuoche.R
import com.melrivel.motuoche.base.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * The splash screen after consent: the splash container, which the ad network would fill (no ad
 * is bundled, so it stays empty), then the main screen.
 */
class LauncherActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_launcher

    override fun init() {
        // post defers the switch until the view is attached and laid out, so the splash is drawn
        // before the main screen starts.
        findViewById<FrameLayout>(R.id.splash_container).post { openMain() }
    }

    private fun openMain() {
        // If the screen was already closed before the post ran, no second start happens.
        if (isFinishing) return
        startActivity<MainActivity>()
        finish()
    }
}
