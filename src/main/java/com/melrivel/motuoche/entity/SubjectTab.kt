package com.melrivel.motuoche.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A text-only tab of the subject switch.
 */
class SubjectTab(private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String = title

    /**
     * 0 means no icon, so the tab shows text only.
     */
    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
