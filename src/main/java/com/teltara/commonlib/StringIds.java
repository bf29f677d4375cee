package com.teltara.commonlib;

/**
 * Compile-time constants are inlined into callers, so a new value needs callers recompiled.
 */
public final class StringIds {
  public static final int stringFirst = 0x7F1200E7;

  public static final int stringSecond = 0x7F120102;

  public static final int stringThird = 0x7F12013B;

  public static final int stringFourth = 0x7F12028C;
}
