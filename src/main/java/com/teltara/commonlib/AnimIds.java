/*
 * Declares one compile-time int constant, animFirst, which Java inlines wherever it is used.
 */
package com.teltara.commonlib;

public final class AnimIds {
  public static final int animFirst = 0x7F0D0000;
}
