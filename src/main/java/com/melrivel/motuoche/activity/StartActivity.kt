/*
 * Shows the system splash screen, then runs a privacy-consent step before handing off to
 * LauncherActivity. The splash stays up while keepVisible is true, and a coroutine started in init
 * sets ready and clears that flag. After that, each onResume calls checkPrivacy. If showPrivacy
 * returns true, the next step waits for the dialog's buttons. If it returns false, control goes
 * straight to launchLauncher, which sets up analytics before the next screen starts.
 */
package com.melrivel.motuoche.activity

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.melrivel.motuoche.App
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.ThirdPartyConfig
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.view.PrivacyDialog
import com.tendcloud.tenddata.TalkingDataSDK
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    private lateinit var splashScreen: SplashScreen
    private lateinit var coroutineScope: CoroutineScope
    private var ready = false
    /**
     * Atomic because the splash condition polls the flag that the start job clears.
     */
    private val keepVisible = AtomicBoolean(true)

    override fun initBeforeContentView() {
        super.initBeforeContentView()
        // This runs before the content view is set, as installSplashScreen requires, and init
        // later uses the stored object.
        splashScreen = installSplashScreen()
    }

    override fun isDarkStatusBar(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_start

    override fun init() {
        splashScreen.setKeepOnScreenCondition(::shouldKeepSplash)
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Runs at once on the main thread, so ready is set before the first onResume reads it;
        // compareAndSet makes the release happen once.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            ready = true
            keepVisible.compareAndSet(true, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (ready) {
            // The provider is null here, so the provider?.remove() calls in checkPrivacy have no
            // effect on this path.
            checkPrivacy(null)
        }
    }

    private fun shouldKeepSplash(): Boolean = keepVisible.get()

    private fun checkPrivacy(provider: SplashScreenViewProvider?) {
        val hasBeenShown = PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                provider?.remove()
                launchLauncher()
            }

            // Declining closes this screen without starting LauncherActivity and without
            // initialising either analytics SDK.
            override fun onNegtiveClick() {
                provider?.remove()
                finish()
            }
        })
        if (!hasBeenShown) {
            provider?.remove()
            launchLauncher()
        }
    }

    private fun launchLauncher() {
        UMConfigure.submitPolicyGrantResult(App.getInstance(), true)
        TalkingDataSDK.init(App.getInstance(), ThirdPartyConfig.TalkingDataAppId, getString(R.string.channel), "")
        TalkingDataSDK.setReportUncaughtExceptions(true)
        TalkingDataSDK.setConfigurationDisable(15)
        startActivity<LauncherActivity>()
        finish()
        // Passing 0 for both animations removes the transition as this screen closes.
        overridePendingTransition(0, 0)
    }
}
