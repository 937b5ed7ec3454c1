/*
 * Builds a study screen of web-page buttons and two two-column video grids, whose listings come
 * from remote storage folders. onFirstVisible wires the buttons and loads both grids. Each tap
 * logs an analytics event, then records its target: a video in mClickItem, or a page in
 * clickedView with webUrl and webTitle. Free targets open at once through playSelectedVideo or
 * openWebPage, the rest go through runWithVip(2), and onVipGranted resumes them. Both openers
 * clear the pending state, so a later onVipGranted without a new tap does nothing.
 */
package com.melrivel.motuoche.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.activity.SimplePlayer
import com.melrivel.motuoche.activity.WebActivity
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.VideoAdapter
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.oss.OssClient
import com.melrivel.motuoche.util.oss.OssFile
import com.tendcloud.tenddata.TalkingDataSDK
import kotlinx.android.synthetic.main.fragment_subject2.*

class Subject2Fragment : AdFragment(), View.OnClickListener {
    // Target of openWebPage, set by onClick just before it opens the page or calls runWithVip, so
    // it matches the last tapped button.
    private var webUrl = ""
    private var webTitle = ""
    private lateinit var mAdapter2: VideoAdapter
    private lateinit var mAdapter3: VideoAdapter
    // Set only by onClick; item taps null it, so onVipGranted cannot reopen an earlier page after
    // a video tap.
    private var clickedView : View? = null
    // Non-null means a video tap is pending; playSelectedVideo dereferences it with !! and so
    // requires it to be set.
    private var mClickItem : OssFile? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_subject2
    }

    // Each adapter is created before its load starts, because the listing callbacks call
    // setNewInstance on the lateinit fields.
    override fun onFirstVisible() {
        qtv_process.setOnClickListener(this)
        qtv_rule.setOnClickListener(this)
        qtv_standard.setOnClickListener(this)
        qtv_clutch.setOnClickListener(this)
        qtv_brake.setOnClickListener(this)
        qtv_handbrake.setOnClickListener(this)
        qtv_throttle.setOnClickListener(this)
        qtv_shift.setOnClickListener(this)
        qtv_oil.setOnClickListener(this)
        qtv_start.setOnClickListener(this)
        qtv_control.setOnClickListener(this)

        mAdapter2 = VideoAdapter()
        mAdapter2.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isRapidClick()) {
                return@setOnItemClickListener
            }
            // The event id is "A000" followed by 21 plus the position, so position 1 gives
            // "A00022".
            TalkingDataSDK.onEvent(context,"A000${21 + position}", null, null)
            clickedView = null
            mClickItem = mAdapter2.getItem(position)
            // Only the first video in the grid plays without going through runWithVip.
            if (position == 0) {
                playSelectedVideo()
            } else {
                runWithVip(2)
            }
        }
        // Two columns per row.
        recycler_video2.layoutManager = GridLayoutManager(mContext, 2)
        recycler_video2.adapter = mAdapter2
        loadSubject2Videos()

        mAdapter3 = VideoAdapter()
        mAdapter3.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isRapidClick()) {
                return@setOnItemClickListener
            }
            // Same scheme with an offset of 24, so position 0 gives "A00024".
            TalkingDataSDK.onEvent(context, "A000${24 + position}", null, null)
            clickedView = null
            mClickItem = mAdapter3.getItem(position)
            if (position == 0) {
                playSelectedVideo()
            } else {
                runWithVip(2)
            }
        }
        recycler_video3.layoutManager = GridLayoutManager(mContext, 2)
        recycler_video3.adapter = mAdapter3
        loadSubject3Videos()
    }

    private fun loadSubject2Videos() {
        // The adapter update is posted with runOnUiThread, so it happens on the main thread
        // whatever thread the callback uses.
        OssClient.getInstance().listFiles("video/motorcycle/subject2/2") {
            if (it != null) {
                // Each name must contain a dot, or index 1 is out of range; for "a.b.mp4" the
                // split keeps "b", which also names the cover image under img/subject2/2.
                for (ossFile in it) {
                    // keep only the second dot-separated part of the name
                    ossFile.fileName = ossFile.fileName.split(".")[1]
                    ossFile.cover = OssClient.getInstance().getSignedUrl("video/motorcycle/img/subject2/2/${ossFile.fileName}.png")
                }
            }
            // Runs even when the listing is null, so the adapter receives null. A fragment detached
            // by the time the callback arrives has no activity and drops the listing.
            activity?.runOnUiThread {
                mAdapter2.setNewInstance(it)
            }
        }
    }

    private fun loadSubject3Videos() {
        // Same steps as loadSubject2Videos for folder 3, with the result going to mAdapter3.
        OssClient.getInstance().listFiles("video/motorcycle/subject2/3") {
            if (it != null) {
                for (ossFile in it) {
                    // keep only the second dot-separated part of the name
                    ossFile.fileName = ossFile.fileName.split(".")[1]
                    ossFile.cover = OssClient.getInstance().getSignedUrl("video/motorcycle/img/subject2/3/${ossFile.fileName}.png")
                }
            }
            activity?.runOnUiThread {
                mAdapter3.setNewInstance(it)
            }
        }
    }
    private fun playSelectedVideo(){
        // fileName was already shortened at load time, so this replace only changes names that
        // still contain ".mp4".
        val fileName = mClickItem!!.fileName.replace(".mp4","")
        val fileId = mClickItem!!.fileId
        // The video plays from a signed URL built from the file id, not from the display name.
        val videoUrl = OssClient.getInstance().getSignedUrl(fileId)
        SimplePlayer.start(mContext,fileName,videoUrl)
        // Clearing both fields ends the pending action, so a later onVipGranted does nothing.
        clickedView = null
        mClickItem = null
    }

    private fun openWebPage(){
        WebActivity.start(mContext,webUrl,webTitle)
        clickedView = null
        mClickItem = null
    }

    override fun onClick(v: View?) {
        // Rapid repeats are dropped before any state changes.
        if (ClickGuard.isRapidClick()){
            return
        }
        // Clearing the item first makes onVipGranted take the page path for this tap.
        mClickItem = null
        clickedView = v
        // The first five buttons open their page at once and the last six go through
        // runWithVip(2); a click from any other view sets clickedView but opens nothing.
        if (v == qtv_process) {
            TalkingDataSDK.onEvent(context,"A00011", null, null)
            webUrl = "file:///android_asset/web/subject2_process.html"
            webTitle = "科目二考试流程"
            openWebPage()
        } else if (v == qtv_rule) {
            TalkingDataSDK.onEvent(context,"A00012", null, null)
            webUrl = "file:///android_asset/web/subject2_rule.html"
            webTitle = "科目二考试规则"
            openWebPage()
        } else if (v == qtv_standard) {
            TalkingDataSDK.onEvent(context,"A00013", null, null)
            webUrl = "file:///android_asset/web/subject2_standard.html"
            webTitle = "科目二考试标准"
            openWebPage()
        } else if (v == qtv_clutch) {
            TalkingDataSDK.onEvent(context, "A00014", null, null)
            webUrl = "file:///android_asset/web/subject2_clutch.html"
            webTitle = "离合"
            openWebPage()
        } else if (v == qtv_brake) {
            TalkingDataSDK.onEvent(context, "A00015", null, null)
            webUrl = "file:///android_asset/web/subject2_brake.html"
            webTitle = "刹车"
            openWebPage()
        } else if (v == qtv_handbrake) {
            TalkingDataSDK.onEvent(context, "A00016", null, null)
            webUrl = "file:///android_asset/web/subject2_handbrake.html"
            webTitle = "手刹"
            runWithVip(2)
        } else if (v == qtv_throttle) {
            TalkingDataSDK.onEvent(context, "A00017", null, null)
            webUrl = "file:///android_asset/web/subject2_throttle.html"
            webTitle = "油门"
            runWithVip(2)
        } else if (v == qtv_shift) {
            TalkingDataSDK.onEvent(context,  "A00018", null, null)
            webUrl = "file:///android_asset/web/subject2_shift.html"
            webTitle = "换挡"
            runWithVip(2)
        } else if (v == qtv_oil) {
            TalkingDataSDK.onEvent(context,  "A00051", null, null)
            webUrl = "file:///android_asset/web/subject2_oil.html"
            webTitle = "油离配合"
            runWithVip(2)
        } else if (v == qtv_start) {
            TalkingDataSDK.onEvent(context,  "A00019", null, null)
            webUrl = "file:///android_asset/web/subject2_start.html"
            webTitle = "起步"
            runWithVip(2)
        } else if (v == qtv_control) {
            TalkingDataSDK.onEvent(context,  "A00020", null, null)
            webUrl = "file:///android_asset/web/subject2_control.html"
            webTitle = "控车"
            runWithVip(2)
        }
    }

    // Resumes the recorded tap. A pending video comes first; otherwise the recorded button's page
    // opens with the stored webUrl and webTitle. With neither set, nothing happens.
    override fun onVipGranted() {
        if (mClickItem != null) {
            playSelectedVideo()
        } else if (clickedView != null) {
            openWebPage()
        }
    }

    // Adds nothing beyond the base class behaviour.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
