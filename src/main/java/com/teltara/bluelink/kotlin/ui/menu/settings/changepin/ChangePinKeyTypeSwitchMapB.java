/*
 * Lets a switch over Key.KeyType read a case number by ordinal: integer keys get 1, back gets 2
 * and delete gets 3.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.changepin;

import com.teltara.bluelink.model.remote.Key;

/* Ordinal lookup table for switches over Key.KeyType. */
public final class ChangePinKeyTypeSwitchMapB {
    /**
     * One int per constant, so any ordinal stays in range; a type other than these three keeps the
     * default 0.
     */
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType = new int[Key.KeyType.values().length];

    static {
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_INTEGER.ordinal()] = 1;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_BACK.ordinal()] = 2;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_DELETE.ordinal()] = 3;
    }
}
