/*
 * Case numbers for switches over Key.KeyType, looked up by ordinal.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.setuppin;

import com.teltara.bluelink.model.remote.Key;

/* Ordinal lookup table for switches over Key.KeyType. */
public final class SetupPinKeyTypeSwitchMap {
    /**
     * Sized to values().length; KEY_INTEGER, KEY_BACK and KEY_DELETE get 1, 2 and 3, and any other
     * constant keeps 0.
     */
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType = new int[Key.KeyType.values().length];

    static {
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_INTEGER.ordinal()] = 1;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_BACK.ordinal()] = 2;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_DELETE.ordinal()] = 3;
    }
}
