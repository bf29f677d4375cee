/*
 * Three compile-time int constants; Java inlines each value into any code that references it.
 */
package com.teltara.commonlib;

public final class ColorIds {
  public static final int colorFirst = 0x7F0600D8;

  public static final int colorSecond = 0x7F06014B;

  public static final int colorThird = 0x7F06014C;
}
