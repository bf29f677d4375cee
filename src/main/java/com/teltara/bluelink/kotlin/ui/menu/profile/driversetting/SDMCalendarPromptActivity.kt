package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.os.Bundle
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity

class SDMCalendarPromptActivity : SDMBaseActivity(R.layout.activity_calendar_prompt) {
    override fun initViewModel() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set up header
        setupHeader(
            imgRight = R.drawable.ic_close,
            isTransparent = false,
            showDivider = false,
            clickedRight = { finish() })

        // Set up title
        val title = getString(R.string.calendar_sync)
        // The header's right close icon finishes the activity. The title row shows a help icon in
        // its place.
        setupTitle(title= title,rightImg = R.drawable.ic_help, centerTitle = true)
    }
}
