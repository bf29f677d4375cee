/*
 * Shows the Blue Link video list under an inflated header and opens a tapped entry's video URL.
 * Links cached in preferences appear first, then the view model's network result arrives through
 * the observed LiveData and replaces them via updateLinks, which sorts both the same way.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.cc.headunit.CCBlueLink
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.commonlib.mvvm.EXBaseViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import kotlinx.android.synthetic.main.activity_blue_link.*

class SDMBlueLinkActivity : SDMBaseActivity(R.layout.activity_blue_link), BaseQuickAdapter.OnItemClickListener {

    private lateinit var viewModel: SDMBlueLinkViewModel
    private lateinit var adapter: BlueLinkAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(leftIcon = 0, showRightButton = true, rightIcon = R.drawable.close_ic, onRightClick = { finish() })
        setupTitle(getString(R.string.bluelink_txt), R.drawable.ic_logo_red)

        // The adapter is created here before loadBlueLinks uses it, since it is lateinit and would
        // throw if read first.
        setupRecyclerView()
        loadBlueLinks()

    }

    // Cached links are shown at once, and the request below still runs even when a cache exists.
    private fun loadBlueLinks() {
        PreferenceProvider.getSharePreference().blueLinks?.let {
            adapter.updateLinks(it)
        }
        viewModel.requestBlueLinks()
    }

    override fun setupViewModelObservers() {
        val model: EXBaseViewModel = getViewModel(SDMBlueLinkViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        // The observer feeds each list set by requestBlueLinks into the adapter, so network
        // results replace the cached ones.
        viewModel = model as SDMBlueLinkViewModel
        viewModel.getBlueLinks().observe(this, Observer {
            adapter.updateLinks(it)
        })
    }

    @SuppressLint("InflateParams")
    private fun setupRecyclerView() {
        adapter = BlueLinkAdapter()
        rvBlueLink.layoutManager = LinearLayoutManager(this)
        rvBlueLink.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).m(1).l(R.color.rl_divider).q())
        // Inflated with a null parent because the adapter attaches the header itself; the lint
        // suppression covers that.
        val header: View = LayoutInflater.from(this).inflate(R.layout.header_blue_link, null)
        adapter.addHeaderView(header,0)
        rvBlueLink.adapter = adapter
        adapter.onItemClickListener = this
    }






    // Logs an analytics event, then hands videoURL to any app that handles ACTION_VIEW for that
    // URI.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val link = adapter?.getItem(position) as CCBlueLink
        AnalyticsTracker.logEvent("BLvid")
        val uri = Uri.parse(link.videoURL)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }
}
