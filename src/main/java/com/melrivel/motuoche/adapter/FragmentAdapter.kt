package com.melrivel.motuoche.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melrivel.motuoche.base.BaseFragment

/** Pages of a ViewPager; the legacy constructor keeps the visible-hint calls the pages rely on. */
@Suppress("DEPRECATION")
class FragmentAdapter(fm: FragmentManager, private val fragments: List<BaseFragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = fragments.size

    /**
     * Hands out the listed instances, not new ones, so a page keeps the object it was given.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
