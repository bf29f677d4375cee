/*
 * Holds observable UI state for a parking note editor: the note text and whether a reset button is
 * shown.
 */
package com.teltara.bluelink.kotlin.model.entity.parking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ParkingNoteUIItem(

    var showResetBtn: ObservableBoolean = ObservableBoolean(false),
    var editContent: ObservableField<String> = ObservableField("")


)
