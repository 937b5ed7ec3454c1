/*
 * Lists the video files in one storage folder, gives each a short name and a signed cover URL, and
 * shows them in a two-column grid, or a retry tip when the list is null or empty. A tap on the
 * first item plays it at once. Any other tap stores the item in mClickItem and calls
 * runWithVip(2), and onVipGranted later plays whatever is stored. mClickItem is the only state the
 * click listener and onVipGranted share, and playClickItem clears it after each start.
 */
package com.melrivel.motuoche.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.activity.SimplePlayer
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.VideoAdapter
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.oss.OssClient
import com.melrivel.motuoche.util.oss.OssFile
import com.tendcloud.tenddata.TalkingDataSDK
import kotlinx.android.synthetic.main.fragment_subject_video_2.*

class SubjectVideo2Fragment : AdFragment() {

    private lateinit var mAdapter: VideoAdapter
    // Null means no tap is waiting, so onVipGranted has nothing to play.
    private var mClickItem: OssFile? = null

    override fun getLayoutId(): Int = R.layout.fragment_subject_video_2

    override fun onFirstVisible() {
        mAdapter = VideoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (ClickGuard.isFastClick()) return@setOnItemClickListener
                TalkingDataSDK.onEvent(this@SubjectVideo2Fragment.context, "A00036", null, null)
                mClickItem = mAdapter.getItem(position)
                // The first video is free; the others go through runWithVip and play in onVipGranted
                if (position == 0) {
                    playClickItem()
                } else {
                    runWithVip(2)
                }
            }
        }
        recycler_video.layoutManager = GridLayoutManager(mContext, 2)
        recycler_video.adapter = mAdapter

        loadVideos()

        loading_view.setBtnClickListener {
            if (ClickGuard.isFastClick()) return@setBtnClickListener
            loadVideos()
        }
    }

    private fun loadVideos() {
        OssClient.getInstance().listFiles("video/motorcycle/subject3/2") { ossFiles ->
            if (ossFiles != null) {
                for (ossFile in ossFiles) {
                    // Keeps only the second dot-separated part, so "02.turn.mp4" becomes "turn",
                    // and that name also picks the cover "turn.png".
                    ossFile.fileName = ossFile.fileName.split(".")[1]
                    ossFile.cover = OssClient.getInstance().getSignedUrl("video/motorcycle/img/subject3/2/${ossFile.fileName}.png")
                }
            }
            // The views are updated on the UI thread, and if the fragment has no activity the
            // result is dropped.
            activity?.runOnUiThread {
                if (ossFiles.isNullOrEmpty()) {
                    loading_view.showTipBtn("获取视频教学失败", "点击重试")
                } else {
                    loading_view.hide()
                    mAdapter.setNewInstance(ossFiles)
                }
            }
        }
    }

    private fun playClickItem() {
        // The title is the shortened name with any ".mp4" removed, and the URL is signed from
        // fileId. Clearing mClickItem afterwards stops a later grant from replaying it.
        SimplePlayer.start(mContext, mClickItem!!.fileName.replace(".mp4", ""), OssClient.getInstance().getSignedUrl(mClickItem!!.fileId))
        mClickItem = null
    }

    override fun onVipGranted() {
        // Plays only when a paid tap is pending, so a grant with nothing stored starts no video.
        if (mClickItem != null) {
            playClickItem()
        }
    }
}
