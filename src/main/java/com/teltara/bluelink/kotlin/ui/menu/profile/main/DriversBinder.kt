/*
 * Binds a ProfileDriversItem as a section that opens and closes. Its body is either a two-column
 * grid of UserItem entries sorted by orderIndex, or an enable button with a tip when the request
 * failed and the list is empty. On each bind the binder builds a new ProfileSettingsAdapter and
 * registers itself as that adapter's listener, so avatar and permission clicks in the grid go on
 * to DriverActionListener. The arrow click flips the open state and reapplies visibility through
 * updateRowVisibility.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.model.entity.profile.ProfileDriversItem
import com.teltara.bluelink.model.profilesetting.UserItem
import java.util.Collections
import java.util.Comparator

/**
 * This binder is used to bind drivers object
 */
class DriversBinder(val listener: DriverActionListener?) : ItemViewBinder<ProfileDriversItem, DriversViewHolder>(), ProfileSettingsAdapter.ProfileSettingsListener {

    /**
     * A single flag belongs to the binder, not to each holder; every bind resets it and every
     * arrow click flips it.
     */
    private var expanded: Boolean = false
    /**
     * Sorts in ascending order: orderIndex 3 against 1 gives 2, so the entry with 1 comes first.
     */
    private val comparator: Comparator<UserItem> =
            kotlin.Comparator { o1, o2 -> o1.orderIndex - o2.orderIndex }

    /**
     * Replaced on every bind, so it refers to the adapter of the row bound last.
     */
    private lateinit var mAdapter: ProfileSettingsAdapter

    /**
     * When open is true and showError is false, the grid shows and the button and tip are hidden.
     * When showError is true, they swap. noSettingsText shows whenever the section is open.
     */
    private fun updateRowVisibility(holder: DriversViewHolder, open: Boolean, showError: Boolean) {
        holder.rightArrowImage.rotation = if (open) 180.0f else 0.0f
        holder.noSettingsText.visibility = if (open) View.VISIBLE else View.GONE
        holder.settingsList.visibility = if (open && !showError) View.VISIBLE else View.GONE
        holder.enableSettingsButton.visibility = if (open && showError) View.VISIBLE else View.GONE
        holder.enableTipsText.visibility = if (open && showError) View.VISIBLE else View.GONE
    }

    override fun onPermissionsClick() {
        listener?.onRetryRequested()
    }

    override fun onAvatarClick(item: UserItem?, position: Int) {
        listener?.onUserItemClicked(item, position)
    }

    override fun onBindViewHolder(holder: DriversViewHolder, item: ProfileDriversItem) {

        val noSettings = item.userItemList.isEmpty()
        // Comparing with == true treats a null requestError as false. So an empty list with a null
        // error gives showError false, expanded false, and the section starts closed.
        val showError = noSettings && item.requestError == true
        expanded = !item.userItemList.isEmpty() || showError

        with(holder.settingsList) {
            layoutManager = GridLayoutManager(holder.itemView.context, 2)
        }

        mAdapter = ProfileSettingsAdapter()
        holder.settingsList.adapter = mAdapter

        // Sorts item.userItemList in place, so the model's own list keeps the new order after
        // binding.
        Collections.sort(item.userItemList, comparator)

        mAdapter.replaceData(item.userItemList)
        mAdapter.setProfileSettingsListener(this)

        updateRowVisibility(holder, expanded, showError)

        holder.rightArrowImage.setOnClickListener {
            expanded = !expanded
            updateRowVisibility(holder, expanded, showError)
        }

        holder.enableSettingsButton.setOnClickListener {
            listener?.onMoreClicked()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DriversViewHolder {
        return DriversViewHolder(
            inflater.inflate(
                R.layout.view_profile_drivers,
                parent,
                false
            )
        )
    }

    /**
     * onUserItemClicked is called from avatar clicks, onMoreClicked from the enable button, and
     * onRetryRequested from the adapter's permissions click.
     */
    interface DriverActionListener {
        fun onUserItemClicked(item: UserItem?, position: Int)
        fun onMoreClicked()
        fun onRetryRequested()
    }
}
