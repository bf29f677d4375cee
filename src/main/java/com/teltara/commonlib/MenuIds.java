package com.teltara.commonlib;

/**
 * Compile-time constants are inlined into callers, so a new value needs callers recompiled.
 */
public final class MenuIds {
  public static final int menuResId = 0x7F040185;
}
