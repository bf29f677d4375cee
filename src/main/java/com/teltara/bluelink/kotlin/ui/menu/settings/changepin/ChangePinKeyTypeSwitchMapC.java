/*
 * Holds, per Key.KeyType ordinal, the case number that a switch on the key type uses: KEY_INTEGER
 * 1, KEY_BACK 2, KEY_DELETE 3.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.changepin;

import com.teltara.bluelink.model.remote.Key;

/* Ordinal lookup table for switches over Key.KeyType. */
public final class ChangePinKeyTypeSwitchMapC {
    /**
     * Length equals the constant count, so no ordinal is out of range; unlisted constants read 0.
     */
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType = new int[Key.KeyType.values().length];

    static {
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_INTEGER.ordinal()] = 1;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_BACK.ordinal()] = 2;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_DELETE.ordinal()] = 3;
    }
}
