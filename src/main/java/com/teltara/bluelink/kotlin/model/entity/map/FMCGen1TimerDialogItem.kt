/*
 * Holds nullable count text and show flag, both defaulting to null.
 */
package com.teltara.bluelink.kotlin.model.entity.map

class FMCGen1TimerDialogItem(var countText: String? = null, var show: Boolean? = null)
