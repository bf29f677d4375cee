/*
 * Binds a ProgressBinderItem as a titled SeekBar row with an optional tips icon. The bar works in
 * offsets from item.minValue. Each user change turns the offset back into an absolute value and
 * stores it as a string in ProfileSettingSingleton under item.path. When tips text exists, a tap
 * on the icon passes it and a button label string to Utils.showDialog.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.teltara.bluelink.model.profilesetting.ProgressBinderItem
import com.teltara.bluelink.util.common.Utils

class DriverSettingProgressViewBinder :
    ItemViewBinder<ProgressBinderItem, DriverSettingProgressViewBinder.DriverSettingProgressViewHolder>() {
    override fun onBindViewHolder(
        holder: DriverSettingProgressViewHolder,
        item: ProgressBinderItem
    ) {
        holder.titleView.text = item.title
        // TextUtils.isEmpty treats both null and "" as empty, so the icon shows only for real tips
        // text.
        holder.tipsIcon.visibility = if (!TextUtils.isEmpty(item.tips)) View.VISIBLE else View.GONE
        holder.tipsIcon.setOnClickListener {
            if (!TextUtils.isEmpty(item.tips)) {
                Utils.showDialog(
                    it.context,
                    null,
                    item.tips,
                    it.context.getString(R.string.region_settings_dpl5_tips_delete_button),
                    null, null
                )
            }
        }

        // A SeekBar starts at 0, so max is the span. For minValue 10 and maxValue 50, max is 40,
        // and a user position of 15 is stored as "25".
        holder.seekBar.max = item.maxValue - item.minValue
        holder.seekBar.progress = item.progress
        // A stepProgress of 0 keeps the SeekBar's default key increment.
        if (item.stepProgress != 0) holder.seekBar.keyProgressIncrement = item.stepProgress
        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, byUser: Boolean) {
                // Only user changes are written. The progress set during bind, or by a listener
                // left over from an earlier bind, does not overwrite the stored setting.
                if (byUser)
                    ProfileSettingSingleton.getInstance().changeValue(item.path, (item.minValue + progress).toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DriverSettingProgressViewHolder {
        val view = inflater.inflate(R.layout.item_driver_setting_progress, parent, false)
        return DriverSettingProgressViewHolder(view)
    }

    class DriverSettingProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvProgressTitle)
        val seekBar: SeekBar = itemView.findViewById(R.id.sbProgressSeekBar)
        val tipsIcon: ImageView = itemView.findViewById(R.id.ivPrompt)
    }
}
