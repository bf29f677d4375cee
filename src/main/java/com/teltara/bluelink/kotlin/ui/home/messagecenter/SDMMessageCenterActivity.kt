/*
 * Builds the message center screen with a back/delete toolbar, a title bar, and a pager holding
 * one SDMMessageCenterFragment per tab title (inbox first, recently deleted second). A TabLayout
 * is linked to the pager so the tabs follow the pages. The screen's own SDMMessageCenterViewModel
 * is fetched in setupViewModelObservers and is used only by the toolbar's right button. An
 * accessories row opens SDMWebViewActivity, passing a title, an address, an icon and a bottom-bar
 * flag as extras.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.util.common.AnalyticsTracker

class SDMMessageCenterActivity :
    SDMBaseActivity(layoutId = R.layout.activity_message_center) {

    /**
     * This is lateinit and the toolbar's right-button handler reads it, so a tap before
     * setupViewModelObservers assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SDMMessageCenterViewModel
    private val fragments = ArrayList<SDMMessageCenterFragment>()

    override fun setupViewModelObservers() {
        val vm = getViewModel(SDMMessageCenterViewModel::class.java)

        if (vm is SDMBaseViewModel) {
            setupBaseViewModel(vm)
        }

        // The branch above does not check this cast, so it throws ClassCastException if
        // getViewModel returns another type.
        this.viewModel = vm as SDMMessageCenterViewModel
    }

    /**
     * The order here sets both the fragment order and the tab order, so index 0 is the inbox page.
     */
    private fun getTabTitleIds() = intArrayOf(R.string.inbox, R.string.recently_deleted)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The top bar carries back and the delete action; the title bar the edit icon.
        setupToolbar(
            leftIcon = R.drawable.profile_vector_back,
            showRightButton = true,
            rightIcon = R.drawable.message_vector_delete,
            onLeftClick = { onBackPressed() },
            onRightClick = { viewModel.getMessage() },
        )

        setupTitle(
            title = getString(R.string.message_center_title),
            rightIcon = R.drawable.message_vector_edit_note,
            showLine = false,
        )

        getTabTitleIds().forEach { fragments.add(SDMMessageCenterFragment.newInstance(it)) }
        val adapter = MessageCenterFragmentAdapter(supportFragmentManager, fragments)

        val vpViewPager = findViewById<ViewPager>(R.id.vpViewPager)
        vpViewPager.adapter = adapter

        val tlTable = findViewById<TabLayout>(R.id.tlTable)
        // Passing false builds the tabs once from the adapter's page titles and does not rebuild
        // them when the adapter reports data changes.
        tlTable.setupWithViewPager(vpViewPager, false)

        val llProfileAccessories = findViewById<LinearLayout>(R.id.llProfileAccessories)
        llProfileAccessories.setOnClickListener {
            AnalyticsTracker.logEvent("Accessories")
            val intent = Intent(this@SDMMessageCenterActivity, SDMWebViewActivity::class.java)
            intent.putExtra("title", getString(R.string.profile_accessories))
            intent.putExtra("url", "http://www.shop.carbrand.example/")
            intent.putExtra("icon", R.drawable.profile_vector_chevron)
            intent.putExtra("show_bottombar", true)
            startActivity(intent)
        }
    }

}
