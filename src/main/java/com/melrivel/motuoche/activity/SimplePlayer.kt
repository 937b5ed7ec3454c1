/*
 * Plays one video, taking the title and url from the intent extras that start puts in. init sets
 * up back handling and then starts playback at once through NiceVideoPlayer, with a
 * TxVideoPlayerController that shows the title. onDestroy releases the player through
 * NiceVideoPlayerManager. While the player is in full screen, back leaves full screen first.
 */
package com.melrivel.motuoche.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.melrivel.motuoche.R
import com.melrivel.motuoche.base.BaseActivity
import com.melrivel.motuoche.util.SingleClickUtils
import com.xiao.nicevideoplayer.NiceVideoPlayer
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController
import kotlinx.android.synthetic.main.activity_simple_player.*

class SimplePlayer : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_simple_player


    private fun playVideo() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        topBar.setTitle(title)
        video_player.setPlayerType(NiceVideoPlayer.TYPE_NATIVE)
        // The player type and source are set before the controller is attached, and start comes
        // last.
        video_player.setUp(url, null)
        val controller = TxVideoPlayerController(this)
        controller.setTitle(title)
        video_player.setController(controller)
        video_player.start()
    }

    override fun init() {
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // Taps within 200 ms of the last recorded one are ignored; a Checkable button
                // skips the check.
                if (currentTimeMillis - SingleClickUtils.getLastClickTime(backButton) > 200L || backButton is Checkable) {
                    SingleClickUtils.setLastClickTime(backButton, currentTimeMillis)
                    finish()
                }
            }
        })
        playVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Errors from the release are caught and logged, so closing the screen does not crash.
        try {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doOnBackPressed() {
        // While the player is in full screen, back leaves full screen instead of closing the
        // screen.
        if (video_player != null && video_player.isFullScreen()) {
            video_player.exitFullScreen()
        } else {
            super.doOnBackPressed()
        }
    }

    companion object {
        fun start(context: Context?, title: String, url: String) {
            // A null context or an empty title or url starts nothing. Through this entry point,
            // playVideo always gets a non-empty title and url.
            if (context == null || title.isEmpty() || url.isEmpty()) return
            val intent = Intent(context, SimplePlayer::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
