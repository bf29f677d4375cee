/*
 * Holds int codes 0 through 5 for what a preset item shows; nothing here checks a value against
 * them.
 */
package com.dalsania.servermodule.model;

public final class PresetUIItemKt {
    public static final int NONE_SHOW = 0;
    public static final int NO_TEMPERATURE = 1;
    public static final int HAS_TEMPERATURE = 2;
    public static final int SHOW_FRONT_DEFROSTER = 3;
    public static final int SHOW_SEAT = 4;
    public static final int SHOW_MIRRORS_DEFROSTER = 5;
}
