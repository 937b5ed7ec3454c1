/*
 * Shows icon detail cards with an image, a title and content text whose length depends on VIP
 * status. Users without access see two lines, a VIP hint and a pulsing scale button that reports
 * taps to ScaleListener, while VIP users see the full text and no button. The scale animation is
 * loaded once and shared by all rows. An attach-state listener kept in the button's tag restarts
 * the animation when a row enters the window and clears it when the row leaves.
 */
package com.melrivel.motuoche.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.entity.Icon
import com.melrivel.motuoche.util.click
import com.melrivel.motuoche.util.oss.OssClient

class IconDetailsAdapter(private val listener: ScaleListener) :
    BaseQuickAdapter<Icon, BaseViewHolder>(R.layout.item_icon_details, null) {

    /**
     * The host implements this to react when the user taps the pulsing scale button.
     */
    interface ScaleListener {
        fun onScaleClick()
    }

    /**
     * One Animation instance is shared by every row and is loaded lazily on the first convert
     * call.
     */
    private lateinit var mScaleAnim: Animation

    private fun isVipUser(): Boolean {
        return UserManager.getInstance().isVipOrHasSubject(1) ||
                UserManager.getInstance().isVipOrHasSubject(3)
    }

    override fun convert(holder: BaseViewHolder, item: Icon) {
        Glide.with(context)
            .load(OssClient.getInstance().getSignedUrl("video/motorcycle/img/icon/${item.imgId}.png"))
            .error(R.mipmap.ic_item_avatar)
            .into(holder.getView<ImageView>(R.id.iv_cover))
        holder.setText(R.id.tv_title, item.title)
        if (!::mScaleAnim.isInitialized) {
            mScaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_btn)
        }
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val ivScale = holder.getView<ImageView>(R.id.iv_scale)
        // Content stores line breaks as a literal backslash followed by n, and converting them
        // lets the TextView break lines there.
        tvContent.text = item.content.replace("\\n", "\n")
        if (isVipUser()) {
            tvContent.maxLines = Int.MAX_VALUE
            holder.setGone(R.id.tv_vip_see, true)
            // Both branches clear the animation first, so a recycled view drops its old animation
            // before its visibility changes.
            ivScale.clearAnimation()
            ivScale.visibility = View.GONE
        } else {
            tvContent.maxLines = 2
            holder.setGone(R.id.tv_vip_see, false)
            ivScale.clearAnimation()
            ivScale.visibility = View.VISIBLE
            ivScale.startAnimation(mScaleAnim)
        }
        // The click handler is set again on every bind, and each one forwards to the same
        // listener.
        ivScale.click(200L) { listener.onScaleClick() }

        // Replace the previous attach listener so the scale animation restarts when the view is re-attached
        val tag = ivScale.tag
        // Without this removal, every rebind of a recycled view would add one more listener, and
        // all of them would fire on attach.
        if (tag is View.OnAttachStateChangeListener) {
            ivScale.removeOnAttachStateChangeListener(tag)
        }
        val attachStateListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The animation is cleared on detach, so it is restarted on reattach only while
                // the button is visible, which is the case without VIP access.
                if (ivScale.visibility == View.VISIBLE) {
                    ivScale.startAnimation(mScaleAnim)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                ivScale.clearAnimation()
            }
        }
        ivScale.addOnAttachStateChangeListener(attachStateListener)
        ivScale.tag = attachStateListener
    }
}
