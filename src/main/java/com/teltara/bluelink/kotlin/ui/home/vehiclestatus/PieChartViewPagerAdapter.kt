/*
 * Backs a pager with three pages, one for each entry in titles. Each page is a new
 * SDMPieChartFragment built for its position, and only the page in view is resumed.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PieChartViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = ArrayList<String>(3)

    init {
        titles.clear()
        titles.add("Last Trip")
        titles.add("Last Month")
        titles.add("Life Time")
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(i: Int): Fragment {
        return SDMPieChartFragment.newInstance(i)
    }

    override fun getPageTitle(i: Int): CharSequence? {
        // getOrNull returns a null title, rather than throwing, for any position outside 0 to 2.
        return titles.getOrNull(i)
    }
}
