package com.teltara.commonlib;

/**
 * Compile-time constants are inlined into callers, so a new value needs callers recompiled.
 */
public final class DrawableIds {
  public static final int drawableFirst = 0x7F08028F;

  public static final int drawableSecond = 0x7F0802C5;
}
