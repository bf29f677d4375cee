/*
 * Binds a settings row that shows a title, an optional tips icon and a RadioGroup whose buttons
 * are rebuilt from item.segments on every bind. The holder caches the views once per inflated row.
 * onBindViewHolder detaches the group's listener, clears the old buttons and adds one button per
 * segment. It then attaches a listener that writes the checked segment's unitValue to
 * ProfileSettingSingleton under item.path, so adding buttons that start checked is never written
 * back as a change.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.teltara.bluelink.model.profilesetting.SegmentBinderItem
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.bluelink.util.common.Utils

class DriverSettingSegmentViewBinder : ItemViewBinder<SegmentBinderItem, DriverSettingSegmentViewBinder.DriverSettingSegmentViewHolder>() {

    override fun onBindViewHolder(holder: DriverSettingSegmentViewHolder, item: SegmentBinderItem) {
        holder.title.text = item.title
        holder.prompt.visibility =
            if (!TextUtils.isEmpty(item.tips)) View.VISIBLE else View.GONE
        holder.prompt.setOnClickListener {
            if (!TextUtils.isEmpty(item.tips)) {
                // Shows the tips text in a dialog with one OK button; the emptiness check is
                // repeated because this listener is set even when the icon is hidden.
                Utils.showDialog(it.context, null, item.tips, it.context.getString(R.string.ok), null, null)
            }
        }
        // Detached first because RadioGroup reports a checked child as it is added; without this,
        // binding would call the previous listener, which may belong to another item.
        holder.segmentControl.setOnCheckedChangeListener(null)
        holder.segmentControl.removeAllViews()
        // A null segments list leaves the group with no buttons.
        item.segments?.forEachIndexed { index, segment ->
            val context = holder.itemView.context
            val radioButton = context.let {
                AutoSizeRadioButton(it).apply {
                    buttonDrawable = null
                    isChecked = segment.isChecked
                    gravity = Gravity.CENTER

                    // Each button is 45dp tall with 5dp side margins, and weight 1 on every button
                    // gives them equal shares of the group's space.
                    val size = DensityUtils.dpToPx(45.0f, context)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        size,
                        1.0f
                    ).apply {
                        setMargins(DensityUtils.dpToPx(5f, context), 0, DensityUtils.dpToPx(5f, context), 0)
                        gravity = Gravity.CENTER
                    }

                    text = segment.value

                    setTextAppearance(R.style.TextAppearance_Bluelink_Subtitle2)
                    // Set after setTextAppearance so the 14sp size overrides any size the style
                    // carries.
                    textSize = 14f

                    setTextColor(resources.getColorStateList(R.color.segment_selector, null))
                    // Ids start at 0 in every row, which is enough because they only need to be
                    // unique within this group.
                    id = index
                    setBackgroundResource(R.drawable.segment_control_bg)
                }
            }
            holder.segmentControl.addView(radioButton)
        }
        // each button's id is the index of its segment
        holder.segmentControl.setOnCheckedChangeListener { radioGroup, i ->
            ProfileSettingSingleton.getInstance().changeValue(item.path, item.segments!![i].unitValue)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DriverSettingSegmentViewHolder {
        val root = inflater.inflate(R.layout.item_driver_setting_segment, parent, false)
        return DriverSettingSegmentViewHolder(root)
    }

    class DriverSettingSegmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val segmentControl: RadioGroup = view.findViewById(R.id.rgSegmentControl)
        val title: TextView = view.findViewById(R.id.tvSegmentTitle)
        val prompt: ImageView = itemView.findViewById(R.id.ivPrompt)
    }
}
