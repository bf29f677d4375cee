/*
 * Shows one editable address form per AddressDetail and writes typed text straight back into the
 * adapter's list. Each row is numbered from its layout position. Each text change updates the
 * matching field of the item at that position, then hands the whole list and that position to the
 * AddressListener. Removal taps only report the position, and the listener decides what happens to
 * the list.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editcontact

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.AddressDetail
import com.teltara.bluelink.R
import com.teltara.commonlib.text.CommonPickerTextView
import java.util.Locale

class AddressAdapter(val listener: AddressListener): BaseQuickAdapter<AddressDetail, AddressAdapter.AddressViewHolder>(R.layout.view_dbp_address) {

    override fun convert(helper: AddressViewHolder, item: AddressDetail?) {
        helper.bind(item,listener)
    }

    inner class AddressViewHolder(view: View): BaseViewHolder(view),CommonPickerTextView.OnPickerTextListener{
        private lateinit var ptvLine1: CommonPickerTextView

        private lateinit var ptvLine2: CommonPickerTextView

        private lateinit var ptvCity: CommonPickerTextView

        private lateinit var ptvState: CommonPickerTextView

        private lateinit var ptvZip: CommonPickerTextView

        /**
         * Holder fields and picker listeners are reassigned on every bind, so a recycled holder
         * points at its current views. The title counts from one, so layoutPosition 0 shows
         * "ADDRESS 1". Locale.ENGLISH keeps the digits Western whatever the device locale.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: AddressDetail?, listener: AddressListener) {
            ptvLine1 = getView(R.id.ptvLine1)
            ptvLine2 = getView(R.id.ptvLine2)
            ptvCity = getView(R.id.ptvCity)
            ptvState = getView(R.id.ptvState)
            ptvZip = getView(R.id.ptvZip)

            val addressTitle = String.format(Locale.ENGLISH,"ADDRESS %d", layoutPosition + 1)
            setText(R.id.tvAddressTitle, addressTitle)

            ptvLine1.setText(item?.street)
            ptvLine2.setText(item?.additional)
            ptvCity.setText(item?.city)
            ptvState.setText(item?.region)
            ptvZip.setText(item?.postalCode)

            // The delete control's visibility depends on layoutPosition > 0, so the first address
            // is handled differently from every later one.
            setGone(R.id.ivDeleteAddress,layoutPosition > 0 )
            getView<TextView>(R.id.ivDeleteAddress).setOnClickListener {
                listener.onAddressRemoveClick(layoutPosition)
            }

            ptvLine1.setOnPickerTextListener(this)
            ptvLine2.setOnPickerTextListener(this)
            ptvCity.setOnPickerTextListener(this)
            ptvState.setOnPickerTextListener(this)
            ptvZip.setOnPickerTextListener(this)
        }

        override fun onPickerSelected(itemView: View?, value: String?) {

        }

        /**
         * The view id picks the field to overwrite. A view with any other id changes nothing but
         * still triggers the callback. layoutPosition is read at call time, so the edit goes to
         * the row the holder shows now.
         */
        override fun onTextChanged2(itemView: View?, value: String?, code: Int) {
            when(itemView?.id){
                R.id.ptvLine1 -> data[layoutPosition].street = value
                R.id.ptvLine2 -> data[layoutPosition].additional = value
                R.id.ptvCity -> data[layoutPosition].city = value
                R.id.ptvState -> data[layoutPosition].region = value
                R.id.ptvZip -> data[layoutPosition].postalCode = value
            }
            listener.onAddressesChanged(data, layoutPosition)
        }
    }

    interface AddressListener{
        fun onAddressesChanged(addresses: MutableList<AddressDetail>, changedPosition: Int)

        fun onAddressRemoveClick(selectedPosition: Int)
    }
}
