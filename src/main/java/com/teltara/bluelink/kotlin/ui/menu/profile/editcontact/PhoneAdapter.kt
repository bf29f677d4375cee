/*
 * Binds each PhonesOptIn into a row with a primary marker, a number field, a type picker and a
 * consent icon, and writes number and type edits straight back into the adapter's data list before
 * reporting them through Listener. Taps on primary, consent and delete are passed on as the row's
 * position. The adapter itself changes only the consent icon and the edited fields, and leaves
 * primary and removal decisions to the listener.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editcontact

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.PhonesOptIn
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.text.CommonPickerTextView
import java.util.Locale

class PhoneAdapter(val listener: Listener) :
    BaseQuickAdapter<PhonesOptIn, BaseViewHolder>(R.layout.item_sdm_edit_contact_phone) {
    /**
     * Every index is the row's layout position at the moment of the event, and onPhonesChanged
     * also passes the whole data list after it has been changed.
     */
    interface Listener {
        fun onPhonesChanged(phones: List<PhonesOptIn>, index: Int)
        fun onConsentChanged(consent: Boolean, index: Int, clicked: Boolean)
        fun onPrimaryClick(index: Int)
        fun onDeleteClick(index: Int)
    }

    override fun convert(helper: BaseViewHolder, phone: PhonesOptIn?) {
        val ivPrimary = helper.getView<ImageView>(R.id.ivPrimary)
        val tvPhone = helper.getView<CommonPickerTextView>(R.id.tvPhoneNum)
        val ivConsent = helper.getView<ImageView>(R.id.ivConsent)

        // The comparison ignores case, so "yes" also selects the marker, while a null phone or
        // null indicator leaves it unselected.
        ivPrimary.isSelected = "YES".equals(phone?.primaryPhoneIndicator, true)
        // Whether the delete button shows depends only on position: the first row (position 0)
        // gets the opposite visibility from every later row.
        helper.setGone(R.id.tvDelete, helper.layoutPosition > 0)
        // Any type other than MOBILE in any case, including null, is titled Landline.
        if ("MOBILE".equals(phone?.type, true)) {
            tvPhone.setTitle("Mobile", false)
        } else {
            tvPhone.setTitle("Landline", false)
        }

        tvPhone.setText(Utils.formatPhoneNumber(phone?.number))
        helper.getView<CommonPickerTextView>(R.id.tvPhoneType)
            .setPickerItem(phone?.type)
        ivConsent?.isSelected = "YES".equals(phone?.fccOptIn, true)

        // Listeners are set again on every bind and read helper.layoutPosition when they fire, so
        // they report where the row is now, not where it was bound.
        ivPrimary.setOnClickListener { listener.onPrimaryClick(helper.layoutPosition) }
        ivConsent?.setOnClickListener {
            // The icon is toggled locally first, then its new state is reported with clicked set
            // to true.
            ivConsent.isSelected = !ivConsent.isSelected
            listener.onConsentChanged(ivConsent.isSelected, helper.layoutPosition, true)
        }

        helper.getView<TextView>(R.id.tvDelete).setOnClickListener {
            listener.onDeleteClick(helper.layoutPosition)
        }

        tvPhone.setOnPickerTextListener(object : CommonPickerTextView.OnPickerTextListener {
            override fun onPickerSelected(view: View?, content: String?) {}

            override fun onTextChanged2(view: View?, content: String?, changeType: Int) {
                // The number is stored without its formatting, directly in the shared data list,
                // on every text change.
                data[helper.layoutPosition].number = CommonPickerTextView.stripFormatting(content)
                // An edited number loses its previous consent
                if (changeType != 0 && !TextUtils.isEmpty(content)) {
                    data[helper.layoutPosition].fccOptIn = ""
                    ivConsent.isSelected = false
                }
                listener.onPhonesChanged(data, helper.layoutPosition)
            }
        })

        // When the field gains focus and the bound phone's opt-in is the empty string, consent
        // false is reported with clicked false, which lets the listener tell this apart from a
        // user tap.
        tvPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (phone?.fccOptIn == "") {
                    ivConsent.isSelected = false
                    listener.onConsentChanged(false, helper.layoutPosition, false)
                }
            }
        }

        helper.getView<CommonPickerTextView>(R.id.tvPhoneType).setOnPickerTextListener(
            object : CommonPickerTextView.OnPickerTextListener {
                override fun onPickerSelected(view: View?, content: String?) {
                    // Locale.ENGLISH keeps the upper-casing the same on every device locale, so
                    // "Mobile" is stored as "MOBILE".
                    data[helper.layoutPosition].type = content?.uppercase(Locale.ENGLISH)
                    tvPhone.setTitle(content, false)
                    tvPhone.setEmptyText(content)
                    listener.onPhonesChanged(data, helper.layoutPosition)
                }

                override fun onTextChanged2(view: View?, content: String?, changeType: Int) {}
            })
    }
}
