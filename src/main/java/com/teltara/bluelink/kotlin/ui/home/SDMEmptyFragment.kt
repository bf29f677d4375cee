package com.teltara.bluelink.kotlin.ui.home

import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment

/**
 * The home tab's destination in the bottom navigation: it shows nothing, so the dashboard of
 * SDMHomeActivity stays visible, and its "Empty" label is what unlocks the drawer.
 */
class SDMEmptyFragment : SDMBaseFragment(R.layout.fragment_sdm_empty)
