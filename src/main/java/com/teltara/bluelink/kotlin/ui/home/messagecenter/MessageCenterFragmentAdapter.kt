/*
 * Feeds a fixed list of message-centre fragments to a ViewPager, one page per fragment, with
 * titles read from each fragment's arguments.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.teltara.bluelink.app.SDMApplication

/**
 * The message centre tabs (inbox, recently deleted); each tab's title is the title res its
 * fragment was made with (read through the application, as the tabs are built before the
 * fragments are attached).
 */
class MessageCenterFragmentAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<SDMMessageCenterFragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int = fragments.size

    /**
     * Hands back the very instance from the list, so the pager shows the fragments the caller
     * built.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * A fragment without arguments gives a null title.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        fragments[position].arguments?.getInt("TITLE")?.let { SDMApplication.getInstance().getString(it) }
}
