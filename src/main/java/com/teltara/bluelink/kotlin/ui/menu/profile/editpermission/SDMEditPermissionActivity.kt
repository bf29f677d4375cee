/*
 * Shows a secondary driver's feature permissions as a RecyclerView list of category cards and
 * passes the user's actions on to SDMEditPermissionViewModel. The view model's items LiveData
 * fills a MultiTypeAdapter, and its save-result LiveData raises a confirmation toast. The activity
 * is the EditPermissionListener handed to each view binder, so switch toggles, save clicks and
 * dismiss come back here. Those callbacks use mViewModel, so setupViewModelObservers must have run
 * before any of them fires.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editpermission

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.ConnectedCareItem
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.GuidanceItem
import com.teltara.bluelink.kotlin.model.entity.profile.editpermission.RemoteItem
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel

class SDMEditPermissionActivity : SDMBaseActivity(R.layout.activity_sdm_edit_permission), EditPermissionListener {

    private lateinit var mViewModel: SDMEditPermissionViewModel
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMEditPermissionViewModel::class.java)
        // Base loading and error handling is wired only when the type check passes, but the cast
        // below throws if the instance is not an SDMEditPermissionViewModel.
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        mViewModel = viewModel as SDMEditPermissionViewModel
        // The whole list is replaced and every row redrawn, since the view model posts its whole
        // card list each time.
        mViewModel.itemsObservable.observe(this, Observer { newItems ->
            adapter.items = newItems
            adapter.notifyDataSetChanged()
        })
        // The posted Boolean is ignored, so any emission shows the toast.
        mViewModel.saveResultObservable.observe(this, Observer {
            Toast.makeText(this,
                com.teltara.bluelink.R.string.changes_saved,
                Toast.LENGTH_SHORT).show()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            com.teltara.bluelink.R.drawable.ic_btn_cross,
            onLeftClick = { finish() })
        
        setupTitle(
            title = getString(com.teltara.bluelink.R.string.profile_edit_permission),
            icon = com.teltara.bluelink.R.drawable.sd_star_icon)
        initPermissionList()
    }

    private fun initPermissionList() {
        val rvPermission = findViewById<RecyclerView>(com.teltara.bluelink.R.id.rvPermission)
        rvPermission.layoutManager = LinearLayoutManager(this)

        // Each item class is bound by one binder, and each binder gets this activity as its
        // listener; an item whose class is not registered here cannot be bound.
        adapter.register(ConnectedCareItem::class.java, ConnectedCareViewBinder(this))
        adapter.register(GuidanceItem::class.java, GuidanceViewBinder(this))
        adapter.register(RemoteItem::class.java, RemoteViewBinder(this))
        rvPermission.adapter = adapter
    }

    /**
     * position indexes the category list named by tag, not the adapter rows.
     */
    override fun onPermissionChanged(position: Int, enabled: Boolean, tag: String) {
        mViewModel.updateFeatureStatus(position, enabled, tag)
    }

    override fun onSaveClicked() {
        mViewModel.sendSavePermissionRequest()
    }

    override fun onDismiss() {
        finish()
    }
}
