/*
 * Gives each Key.KeyType a small case number, indexed by ordinal, for switches over a key's type.
 */
package com.teltara.bluelink.kotlin.ui.home.pin;

import com.teltara.bluelink.model.remote.Key;

/* Ordinal lookup table for switches over Key.KeyType. */
public final class PinKeyTypeSwitchMap {
    /**
     * Sized to values().length so any ordinal is in range; constants not assigned below keep the
     * default 0.
     */
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType = new int[Key.KeyType.values().length];

    static {
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_INTEGER.ordinal()] = 1;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_BACK.ordinal()] = 2;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_DELETE.ordinal()] = 3;
    }
}
