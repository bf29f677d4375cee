/*
 * Holds dialog text; only the message and confirm label are required.
 */
package com.teltara.bluelink.kotlin.model.entity.map

class FMCDialogItem(var title: String? =null, var message: String , var confirmBtnTxt: String , var cancelBtnTxt: String? =null)
