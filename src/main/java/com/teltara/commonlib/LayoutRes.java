/*
 * Exposes common lib layout resource ids as public static fields under names that differ from some
 * of the files.
 */
package com.teltara.commonlib;

/**
 * The common lib's layouts under the names its dialogs and views use.
 */
public final class LayoutRes {
  public static final int dialogContent = R.layout.dialog_content;

  public static final int dialogTripleAction = R.layout.dialog_triple_action;

  public static final int dialogAlert = R.layout.dialog_alert;

  public static final int dialogThreeButton = R.layout.dialog_three_button;

  public static final int dialogProgress = R.layout.dialog_progress;

  /**
   * keyboardPopup is popup_keyboard and pickerLayout is layout_common_picker_text.
   */
  public static final int keyboardPopup = R.layout.popup_keyboard;

  public static final int pickerLayout = R.layout.layout_common_picker_text;
}
