/*
 * Fills each package row with its type followed by a colon and its renewal date reformatted for
 * display.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.main

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.PackageDetail
import com.teltara.bluelink.R

class BlueLinkPkgAdapter : BaseQuickAdapter<PackageDetail, BaseViewHolder>(R.layout.item_package_detail) {
    override fun convert(helper: BaseViewHolder, detail: PackageDetail?) {
        // String.format writes a null packageType as "null:".
        helper.setText(R.id.textView_package_name, String.format("%s:", detail?.packageType))
        helper.setText(R.id.textView_package_renewal_date, String.format("Renewal Date %s", formatRenewalDate(detail?.renewalDate)))
    }

    // Turns a date starting with yyyyMMdd into MM-dd-yyyy
    private fun formatRenewalDate(renewalDate: String?): String {
        // Requires more than 8 characters, so an input of exactly 8 digits also returns empty and
        // the row reads "Renewal Date ". Characters 0 to 3 become the year, 4 to 5 the month and 6
        // to 7 the day, and anything after the eighth character is dropped.
        if (!TextUtils.isEmpty(renewalDate) && renewalDate != null && renewalDate.length > 8) {
            val dateNumber = renewalDate.substring(0, 8)
            val year = dateNumber.substring(0, 4)
            val month = dateNumber.substring(4, 6)
            val day = dateNumber.substring(6, 8)
            return "$month-$day-$year"
        }
        return ""
    }

}
