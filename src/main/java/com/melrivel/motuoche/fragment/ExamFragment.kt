/*
 * Hosts the four subject pages in a ViewPager tied to a tab strip, built once when the fragment
 * first becomes visible.
 */
package com.melrivel.motuoche.fragment

import com.melrivel.motuoche.R
import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.FragmentAdapter
import com.melrivel.motuoche.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_exam.*

class ExamFragment : AdFragment() {
    override fun onFirstVisible() {

        val fragments = ArrayList<BaseFragment>()
        fragments.add(Subject1Fragment())
        fragments.add(Subject2Fragment())
        fragments.add(Subject3Fragment())
        fragments.add(Subject4Fragment())

        // The offscreen limit equals the page count, so all four subject fragments stay loaded
        // once created rather than being rebuilt on swipe.
        vp_subject.offscreenPageLimit = fragments.size
        vp_subject.adapter = FragmentAdapter(childFragmentManager, fragments)
        // Tab titles match pages by position, so their order must follow the fragments list.
        stl_subject.setViewPager(
            vp_subject,
            arrayOf("科目一", "科目二", "科目三", "科目四")
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_exam

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
