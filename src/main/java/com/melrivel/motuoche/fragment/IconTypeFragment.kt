/*
 * Shows a vertical list of icon categories and opens IconActivity for the tapped one, passing its
 * title along with the subject and needVip values that onAttach reads from the arguments. The list
 * comes from IconType.load() when needVip is 0 and from IconType.loadVip() otherwise. In the VIP
 * case, a tap from a user who has neither subject 1 nor 3 goes to runWithVip instead. Opening a
 * category sets pendingRefresh, so the next onResume rebinds every row once.
 */
package com.melrivel.motuoche.fragment

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.activity.icon.IconActivity
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.IconTypeAdapter
import com.melrivel.motuoche.base.BaseFragment
import com.melrivel.motuoche.entity.IconType
import com.melrivel.motuoche.util.ClickGuard
import kotlinx.android.synthetic.main.fragment_icon_type.*

class IconTypeFragment : AdFragment() {

    private var subject: Int = 0
    private var needVip: Int = 0
    // Only the item click listener sets this, and that listener exists only after onFirstVisible
    // has built the adapter, so onResume never reads the lateinit adapter before it is assigned.
    private var pendingRefresh: Boolean = false
    private lateinit var adapter: IconTypeAdapter

    override fun getLayoutId(): Int = R.layout.fragment_icon_type

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt returns 0 for a missing key, so the field default survives only when there is no
        // arguments Bundle at all.
        needVip = arguments?.getInt("needVip") ?: needVip
        subject = arguments?.getInt("subject") ?: subject
    }

    override fun onFirstVisible() {
        adapter = IconTypeAdapter(
            if (needVip == 0) IconType.load() else IconType.loadVip()
        )
        adapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) {
                return@setOnItemClickListener
            }
            if (needVip == 1 && !hasVipPermission())
                runWithVip(subject)
            else {
                pendingRefresh = true
                IconActivity.start(mContext, adapter.getItem(position).title, subject, needVip)
            }
        }
        (recycler_icon_type.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_icon_type.layoutManager = LinearLayoutManager(mContext)
        recycler_icon_type.adapter = adapter
    }


    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            pendingRefresh = false
        }
    }

    private fun hasVipPermission(): Boolean {
        return UserManager.getInstance().isVipOrHasSubject(1)
                || UserManager.getInstance().isVipOrHasSubject(3)
    }

    companion object Factory {
        fun newInstance(subject: Int, needVip: Int): BaseFragment {
            val fragment = IconTypeFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putInt("subject", subject)
            fragment.arguments?.putInt("needVip", needVip)
            return fragment
        }
    }
}
