/*
 * Serves an already-built list of fragments as pager pages, and only the page on screen is moved
 * to the resumed state.
 */
package com.teltara.bluelink.kotlin.ui.auth.guestvehicle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CCVehicleFragmentPagerAdapter(fm: FragmentManager, private val list: ArrayList<CCSelectVehicleFragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): CCSelectVehicleFragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }
}
