/*
 * Shows a study page where nine text entries open bundled HTML pages in WebActivity and two
 * two-column video grids, filled from OSS listings, play clips in SimplePlayer. The first five
 * entries and the first tile of each grid open at once, while the rest go through runWithVip(2).
 * When onVipGranted is called, it replays whichever choice is still pending. That replay rests on
 * shared fields: a click handler stores pageUrl and pageTitle, or clickItem, and both markers are
 * cleared once the page or video opens. The two "more" buttons use their own time-based throttle
 * instead of ClickGuard.
 */
package com.melrivel.motuoche.fragment

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.GridLayoutManager
import com.melrivel.motuoche.R
import com.melrivel.motuoche.activity.SimplePlayer
import com.melrivel.motuoche.activity.SubjectVideoActivity
import com.melrivel.motuoche.activity.WebActivity
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.VideoAdapter
import com.melrivel.motuoche.util.ClickGuard
import com.melrivel.motuoche.util.SingleClickUtils
import com.melrivel.motuoche.util.oss.OssClient
import com.melrivel.motuoche.util.oss.OssFile
import com.tendcloud.tenddata.TalkingDataSDK
import kotlinx.android.synthetic.main.fragment_subject3.*

class Subject3Fragment : AdFragment(), View.OnClickListener {

    // Asset URL and title of the web entry last tapped, kept so onVipGranted can open the same
    // page after the gated path.
    private var pageUrl = ""
    private var pageTitle = ""
    // Only used as a pending flag in onVipGranted; the page itself comes from pageUrl and
    // pageTitle.
    private var clickedView: View? = null
    // Video tile waiting to play. Each click handler clears the other marker, so at most one of
    // clickItem and clickedView is set at a time.
    private var clickItem: OssFile? = null

    // Assigned in onFirstVisible before the matching load starts, so the list callbacks find it
    // initialised.
    private lateinit var videoAdapter2: VideoAdapter
    private lateinit var videoAdapter3: VideoAdapter

    override fun onFirstVisible() {
        qtv_process.setOnClickListener(this)
        qtv_rule.setOnClickListener(this)
        qtv_standard.setOnClickListener(this)
        qtv_helmet.setOnClickListener(this)
        qtv_pedal.setOnClickListener(this)
        qtv_instrument.setOnClickListener(this)
        qtv_rearview.setOnClickListener(this)
        qtv_horn.setOnClickListener(this)
        qtv_lighting.setOnClickListener(this)

        videoAdapter2 = VideoAdapter()
        videoAdapter2.setOnItemClickListener { _, _, position -> onVideo2ItemClick(position) }
        recycler_video2.layoutManager = GridLayoutManager(mContext, 2)
        recycler_video2.adapter = videoAdapter2
        loadVideo2List()
        // The 200 ms interval feeds the per-view throttle in Video2MoreListener, not ClickGuard.
        qib_video2_more.setOnClickListener(Video2MoreListener(qib_video2_more, 200, this))

        videoAdapter3 = VideoAdapter()
        videoAdapter3.setOnItemClickListener { _, _, position -> onVideo3ItemClick(position) }
        recycler_video3.layoutManager = GridLayoutManager(mContext, 2)
        recycler_video3.adapter = videoAdapter3
        loadVideo3List()
        qib_video3_more.setOnClickListener(Video3MoreListener(qib_video3_more, 200, this))
    }

    override fun onClick(v: View?) {
        // clickItem is reset so that a video left pending by an earlier tap cannot take priority
        // over this web entry in onVipGranted.
        if (ClickGuard.isFastClick()) return
        clickItem = null
        clickedView = v
        when (v) {
            qtv_process -> {
                TalkingDataSDK.onEvent(context, "A00027", null, null)
                pageUrl = "file:///android_asset/web/subject3_process.html"
                pageTitle = "科目三考试流程"
                openWebPage()
            }
            qtv_rule -> {
                TalkingDataSDK.onEvent(context, "A00028", null, null)
                pageUrl = "file:///android_asset/web/subject3_rule.html"
                pageTitle = "科目三考试规则"
                openWebPage()
            }
            qtv_standard -> {
                TalkingDataSDK.onEvent(context, "A00029", null, null)
                pageUrl = "file:///android_asset/web/subject3_standard.html"
                pageTitle = "科目三考试标准"
                openWebPage()
            }
            qtv_helmet -> {
                TalkingDataSDK.onEvent(context, "A00030", null, null)
                pageUrl = "file:///android_asset/web/subject3_helmet.html"
                pageTitle = "安全头盔"
                openWebPage()
            }
            qtv_pedal -> {
                TalkingDataSDK.onEvent(context, "A00031", null, null)
                pageUrl = "file:///android_asset/web/subject3_pedal.html"
                pageTitle = "变速踏板"
                openWebPage()
            }

            // From here on the entries set the page fields first and then take the gated path, and
            // onVipGranted calls openWebPage with these values.
            qtv_instrument -> {
                TalkingDataSDK.onEvent(context, "A00032", null, null)
                pageUrl = "file:///android_asset/web/subject3_instrument.html"
                pageTitle = "仪表装置"
                runWithVip(2)
            }
            qtv_rearview -> {
                TalkingDataSDK.onEvent(context, "A00033", null, null)
                pageUrl = "file:///android_asset/web/subject3_rearview.html"
                pageTitle = "后视镜"
                runWithVip(2)
            }
            qtv_horn -> {
                TalkingDataSDK.onEvent(context, "A00034", null, null)
                pageUrl = "file:///android_asset/web/subject3_horn.html"
                pageTitle = "喇叭"
                runWithVip(2)
            }
            qtv_lighting -> {
                TalkingDataSDK.onEvent(context, "A00035", null, null)
                pageUrl = "file:///android_asset/web/subject3_lighting.html"
                pageTitle = "灯光"
                runWithVip(2)
            }
        }
    }

    private fun openWebPage() {
        WebActivity.start(mContext, pageUrl, pageTitle)
        // Clearing both markers stops a later onVipGranted call from reopening this page.
        clickedView = null
        clickItem = null
    }

    private fun onVideo2ItemClick(position: Int) {
        if (ClickGuard.isFastClick()) return
        TalkingDataSDK.onEvent(context, "A00036", null, null)
        clickedView = null
        clickItem = videoAdapter2.getItem(position)
        // Only the first tile skips the gate; for every other position clickItem stays set so that
        // onVipGranted can play it.
        if (position == 0) {
            playClickItem()
        } else {
            runWithVip(2)
        }
    }

    private fun onVideo3ItemClick(position: Int) {
        if (ClickGuard.isFastClick()) return
        TalkingDataSDK.onEvent(context, "A00038", null, null)
        clickedView = null
        clickItem = videoAdapter3.getItem(position)
        if (position == 0) {
            playClickItem()
        } else {
            runWithVip(2)
        }
    }

    private fun loadVideo2List() {
        OssClient.getInstance().listFiles("video/motorcycle/subject3/2") { handleVideo2List(it) }
    }

    private fun handleVideo2List(list: List<OssFile>?) {
        if (list.isNullOrEmpty()) return
        // Picks indexes 0, 1, 2 and 4 in that order and skips index 3, so the listing needs at
        // least five entries; a null or empty listing leaves the grid unchanged.
        val videos = arrayListOf(list[0], list[1], list[2], list[4])
        videos.forEach { file ->
            file.fileName = file.fileName.split(".")[1]
            file.cover =
                OssClient.getInstance().getSignedUrl("video/motorcycle/img/subject3/2/${file.fileName}.png")
        }
        // The listFiles callback may arrive off the main thread, so the adapter is updated on the
        // UI thread; a fragment already detached has no activity and drops the list.
        activity?.runOnUiThread {
            videoAdapter2.setNewInstance(videos)
        }
    }

    private fun loadVideo3List() {
        OssClient.getInstance().listFiles("video/motorcycle/subject3/3") { handleVideo3List(it) }
    }

    private fun handleVideo3List(list: List<OssFile>?) {
        if (list.isNullOrEmpty()) return
        // Same steps as handleVideo2List, but in the order 0, 2, 4, 1 and with covers from the
        // subject3/3 image folder, so this listing also needs at least five entries.
        val videos = arrayListOf(list[0], list[2], list[4], list[1])
        videos.forEach { file ->
            file.fileName = file.fileName.split(".")[1]
            file.cover =
                OssClient.getInstance().getSignedUrl("video/motorcycle/img/subject3/3/${file.fileName}.png")
        }
        activity?.runOnUiThread {
            videoAdapter3.setNewInstance(videos)
        }
    }

    private fun playClickItem() {
        // Requires clickItem to be set. The title is fileName with ".mp4" removed, and the stream
        // is a signed URL for fileId rather than for the display name.
        SimplePlayer.start(
            mContext,
            clickItem!!.fileName.replace(".mp4", ""),
            OssClient.getInstance().getSignedUrl(clickItem!!.fileId)
        )
        clickedView = null
        clickItem = null
    }

    // Replays the choice stored by the last click handler; if neither marker is set, nothing
    // opens.
    override fun onVipGranted() {
        when {
            clickItem != null -> playClickItem()
            clickedView != null -> openWebPage()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_subject3

    private class Video2MoreListener(private val target: View, private val intervalMs: Long, private val f: Subject3Fragment) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // Throttles per view through SingleClickUtils. With intervalMs 200, taps at 1000 and
            // 1150 ms let only the first through, and a tap at 1250 ms passes because only
            // accepted taps update the stored time. A Checkable target always passes.
            if (currentTime - SingleClickUtils.getLastClickTime(target) > intervalMs || target is Checkable) {
                SingleClickUtils.setLastClickTime(target, currentTime)
                TalkingDataSDK.onEvent(f.context, "A00037", null, null)
                SubjectVideoActivity.start(f.mContext)
            }
        }
    }

    private class Video3MoreListener(private val target: View, private val intervalMs: Long, private val f: Subject3Fragment) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - SingleClickUtils.getLastClickTime(target) > intervalMs || target is Checkable) {
                SingleClickUtils.setLastClickTime(target, currentTime)
                TalkingDataSDK.onEvent(f.context, "A00039", null, null)
                // Unlike Video2MoreListener, this passes 1 to SubjectVideoActivity.start.
                SubjectVideoActivity.start(f.mContext, 1)
            }
        }
    }

}
