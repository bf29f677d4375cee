/*
 * Shows a static tooltip screen titled "TOOLTIP". Its close button calls onBackPressed rather than
 * finish, so it behaves like the system back action.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.os.Bundle
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity

class SDMPresetTipsActivity : SDMBaseActivity(R.layout.activity_infotip)
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setupToolbar(R.drawable.btn_header_close,
            0,
            false,
            false,
            false,
            null,
            0,
            0,
            null,
            {onBackPressed()},
            null,
            null)
        setupTitle("TOOLTIP", R.drawable.header_title_tooltip, 0, null, true, null, null, null)
    }

    /**
     * Left empty because nothing on this screen is observed.
     */
    override fun setupViewModelObservers()
    {
    }
}
