/*
 * Shows a fixed help screen about valet mode: a toolbar whose back arrow finishes the activity, a
 * title, a list of four text items and a call button. initView fills the list once from string
 * resources through ValetAboutAdapter. No view model data is shown here, which is why
 * setupViewModelObservers is empty. The call button hands dialing to callPhone, which either
 * starts the dial intent or shows the settings dialog.
 */
package com.teltara.bluelink.kotlin.ui.home.valet

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.util.callPhone
import com.teltara.bluelink.util.common.Utils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SDMValetModeAboutActivity : SDMBaseActivity(R.layout.activity_sdm_valet_mode_about) {
    /**
     * Assigned in initView, which onCreate calls; any use before that throws because the property
     * is lateinit.
     */
    private lateinit var valetAboutAdapter: ValetAboutAdapter

    /**
     * Left empty because this screen binds no live data.
     */
    override fun setupViewModelObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(leftIcon = R.drawable.ic_arrow_left_white, showRightButton = false, onLeftClick = {
            finish()
        })
        setupTitle(title = getString(R.string.about_valet_mode), icon = R.drawable.ic_sub_title_valet_mode)
        initView()
    }

    private fun initView() {
        val rvValetAbout = findViewById<RecyclerView>(R.id.rvValetAbout)
        rvValetAbout.layoutManager = LinearLayoutManager(this)
        rvValetAbout.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).m(2).l(R.color.home_color_divider).q()
        )
        valetAboutAdapter = ValetAboutAdapter()
        rvValetAbout.adapter = valetAboutAdapter
        // The items are read from resources each time the activity is created, so they follow the
        // current locale.
        val list1 = arrayListOf(
            getString(R.string.valet_about_item_1),
            getString(R.string.valet_about_item_2),
            getString(R.string.valet_about_item_3),
            getString(R.string.valet_about_item_4)
        )
        // This is the list's only data; nothing later in this class replaces it.
        valetAboutAdapter.replaceData(list1)

        findViewById<Button>(R.id.btnValetAboutCall).setOnClickListener {
            // callPhone builds the dial intent and hands it to onIntent, which starts it. The
            // settings dialog appears only when callPhone takes the onDenied path.
            callPhone(this, "(555)-555-0100",
                onIntent = {
                    startActivity(it)
                },
                onDenied = {
                    Utils.showSettingsDialog(this)
                }
            )
        }
    }
}
