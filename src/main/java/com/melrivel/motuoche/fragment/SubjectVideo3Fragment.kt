/*
 * Works like SubjectVideo2Fragment but lists folder subject3/3 with covers from img/subject3/3,
 * logs event A00038 on taps and reuses the fragment_subject_video_2 layout. The first item plays
 * free. Any other tap waits in mClickItem until runWithVip(2) ends in onVipGranted, which plays
 * the item and clears it. Loading, retry and playback follow the same order: list, rename, sign
 * covers, then update the views on the UI thread.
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

class SubjectVideo3Fragment : AdFragment() {

    private lateinit var mAdapter: VideoAdapter
    // Holds the tapped item between the click and the grant, and null when none is pending.
    private var mClickItem: OssFile? = null

    override fun getLayoutId(): Int = R.layout.fragment_subject_video_2

    override fun onFirstVisible() {
        mAdapter = VideoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (ClickGuard.isFastClick()) return@setOnItemClickListener
                TalkingDataSDK.onEvent(this@SubjectVideo3Fragment.context, "A00038", null, null)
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
        OssClient.getInstance().listFiles("video/motorcycle/subject3/3") { ossFiles ->
            if (ossFiles != null) {
                for (ossFile in ossFiles) {
                    // "05.brake.mp4" becomes "brake", the title shown and the cover file name
                    // "brake.png".
                    ossFile.fileName = ossFile.fileName.split(".")[1]
                    ossFile.cover = OssClient.getInstance().getSignedUrl("video/motorcycle/img/subject3/3/${ossFile.fileName}.png")
                }
            }
            // The callback may arrive off the main thread, so the views are touched only inside
            // runOnUiThread and only while an activity exists.
            activity?.runOnUiThread {
                // A null list and an empty list both show the retry tip, whose button calls
                // loadVideos again.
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
        SimplePlayer.start(mContext, mClickItem!!.fileName.replace(".mp4", ""), OssClient.getInstance().getSignedUrl(mClickItem!!.fileId))
        // Reset so that only one start follows each tap.
        mClickItem = null
    }

    override fun onVipGranted() {
        if (mClickItem != null) {
            playClickItem()
        }
    }
}
