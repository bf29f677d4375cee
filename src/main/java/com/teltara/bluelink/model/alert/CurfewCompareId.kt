/*
 * Sorts curfews by `curfewID` in descending order, so the highest ID comes first.
 */
package com.teltara.bluelink.model.alert

import com.dalsania.servermodule.model.Curfew
import java.util.Comparator

class CurfewCompareId : Comparator<Curfew> {
    override fun compare(curfew: Curfew, t1: Curfew): Int {
        return t1.curfewID - curfew.curfewID
    }
}
