/*
 * Shows the calendar sync prompt with no view model to observe; onCreate adds a close button that
 * finishes the activity and a title with a help icon.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.os.Bundle
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity

class SDMCalendarPromptActivity : SDMBaseActivity(R.layout.activity_calendar_prompt) {
    override fun setupViewModelObservers() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up header
        setupToolbar(leftIcon = 0, showRightButton = true, rightIcon = R.drawable.ic_close, onRightClick = { finish() })

        // Set up title
        val title = getString(R.string.calendar_sync)
        setupTitle(title= title,rightIcon = R.drawable.ic_help)
    }
}
