/*
 * Pager adapter over a fixed list of fragments; only the page on screen is resumed, and only the
 * first two pages get titles.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DriverSettingsFragmentAdapter(
    fm: FragmentManager,
    private val list: ArrayList<Fragment>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        // An out-of-range position yields a new empty Fragment instead of throwing.
        return list.getOrNull(position)?: Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> " SETTINGS "
            1 -> " FAVORITE PLACES "
            else -> ""
        }
    }
}
