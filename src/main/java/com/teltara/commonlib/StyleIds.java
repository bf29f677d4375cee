package com.teltara.commonlib;

/**
 * Compile-time constants are inlined into callers, so a new value needs callers recompiled.
 */
public final class StyleIds {
  public static final int styleFirst = 0x7F1302DC;
}
