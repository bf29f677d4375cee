/*
 * Shows the remote commands of the last days in a list. onCreate wires the toolbar and the
 * RecyclerView, then asks the view model to load; the observer set up in setupViewModelObservers
 * puts each loaded list into the adapter and shows or hides the no-history text. viewModel must
 * already be assigned by that setup when onCreate reaches the load call.
 */
package com.teltara.bluelink.kotlin.ui.home.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity

/**
 * The remote commands sent for the selected vehicle, opened from the vehicle status screen.
 */
class SDMRemoteHistoryActivity : SDMBaseActivity(R.layout.activity_remote_history) {

    private lateinit var viewModel: SDMRemoteHistoryViewModel
    /**
     * One adapter for the activity's lifetime; each new list replaces its rows instead of building
     * a new adapter.
     */
    private val adapter = RemoteHistoryAdapter()

    override fun setupViewModelObservers() {
        viewModel = getViewModel(SDMRemoteHistoryViewModel::class.java)
        setupBaseViewModel(viewModel)
        viewModel.historyListLiveData.observe(this, Observer {
            adapter.replaceData(it)
            // An empty list shows tvNoHistory and a non-empty one hides it; before the first list
            // arrives the text keeps the layout's own visibility.
            findViewById<TextView>(R.id.tvNoHistory).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.ic_green_back_arrow, onLeftClick = { finish() })
        setupTitle(getString(R.string.remote_history_title))
        findViewById<RecyclerView>(R.id.rvRemoteHistory).apply {
            layoutManager = LinearLayoutManager(this@SDMRemoteHistoryActivity)
            adapter = this@SDMRemoteHistoryActivity.adapter
        }
        // viewModel is lateinit, so this call throws if setupViewModelObservers has not run by
        // this point.
        viewModel.loadRemoteHistory()
    }
}
