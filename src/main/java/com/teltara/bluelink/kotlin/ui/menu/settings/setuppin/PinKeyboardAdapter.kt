/*
 * Binds the twelve cells of a three-column PIN keypad and picks each cell's label from its layout
 * position, not from the bound item value. Save mode switches the last cell between a delete icon
 * and a SAVE label, and changing the mode rebinds every cell.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.setuppin

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import java.util.Locale

class PinKeyboardAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_pin_keyboard) {

    private var saveMode = false

    fun isSaveMode(): Boolean {
        return saveMode
    }

    fun setSaveMode(saveMode: Boolean) {
        this.saveMode = saveMode
        // A full rebind is needed so that cell 11 picks up the new mode.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Int?) {
        val tvNumber = helper.getView<TextView>(R.id.tvNumber)
        val ivDelete = helper.getView<ImageView>(R.id.ivDelete)
        // The background, the 30sp size and the typeface are reset on each bind, and the
        // per-position branch below may then change them.
        helper.itemView.setBackgroundResource(R.drawable.selector_menu_item)
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        tvNumber.typeface = null
        // Positions 0-8 are digits 1-9, 9 is clear, 10 is zero, 11 is delete or save
        when (helper.layoutPosition) {
            9 -> {
                val text = mContext.getString(R.string.clear_btn_txt).toUpperCase(Locale.ENGLISH)
                tvNumber.text = text
                // The single-argument setTextSize is in sp, so the CLEAR label is smaller than the
                // 30sp digits.
                tvNumber.setTextSize(20f)
            }
            10 -> {
                tvNumber.text = String.format("%s", 0)
            }
            11 -> {
                if (saveMode) {
                    tvNumber.setTextSize(20f)
                    ivDelete.visibility = View.GONE
                    val text = mContext.getString(R.string.save_txt).toUpperCase(Locale.ENGLISH)
                    tvNumber.text = text
                    tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                } else {
                    ivDelete.visibility = View.VISIBLE
                    tvNumber.text = ""
                }
            }
            else -> {
                // Digit cells show the position plus one, so position 0 reads 1 and position 8
                // reads 9.
                tvNumber.text = String.format("%s", helper.layoutPosition + 1)
                ivDelete.visibility = View.GONE
            }
        }
    }

}
