package com.teltara.commonlib;

/**
 * Compile-time constants are inlined into callers, so a new value needs callers recompiled.
 */
public final class DimenIds {
  public static final int dimenFirst = 0x7F0701AF;

  public static final int dimenSecond = 0x7F0701C4;
}
