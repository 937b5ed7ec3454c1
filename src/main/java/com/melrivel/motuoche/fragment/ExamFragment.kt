package com.melrivel.motuoche.fragment

import com.melrivel.motuoche.ad.AdFragment
import com.melrivel.motuoche.adapter.FragmentAdapter
import com.melrivel.motuoche.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_exam.*

class ExamFragment : AdFragment() {
    override fun onFirstVisible() {

        val fragments1 = ArrayList<BaseFragment>()
        fragments1.add(Subject1Fragment())
        fragments1.add(Subject2Fragment())
        fragments1.add(Subject3Fragment())
        fragments1.add(Subject4Fragment())

        // Keeps all four subject pages alive so switching tabs does not rebuild them.
        vp_subject.offscreenPageLimit = fragments1.size
        vp_subject.adapter = FragmentAdapter(childFragmentManager, fragments1)
        // The titles are matched to pages by position, so their order must follow the order the
        // fragments were added.
        stl_subject.setViewPager(
            vp_subject,
            arrayOf("科目一", "科目二", "科目三", "科目四")
        )
    }

    override fun getLayoutId(): Int = 2131427409

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
