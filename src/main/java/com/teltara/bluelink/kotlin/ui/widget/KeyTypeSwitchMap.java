/*
 * Builds a lookup table from each Key.KeyType constant's ordinal to a case number: 1 for
 * KEY_INTEGER, 2 for KEY_BACK and 3 for KEY_DELETE. Every other constant's slot stays 0.
 */
package com.teltara.bluelink.kotlin.ui.widget;

import com.teltara.bluelink.model.remote.Key;

public final class KeyTypeSwitchMap {
    public static final int[] $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType = new int[Key.KeyType.values().length];

   static {
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_INTEGER.ordinal()] = 1;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_BACK.ordinal()] = 2;
        $SwitchMap$com$teltara$bluelink$model$remote$Key$KeyType[Key.KeyType.KEY_DELETE.ordinal()] = 3;
    }
}
