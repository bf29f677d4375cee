/*
 * Exposes common lib styleables as public static fields. The int[] fields are attribute sets
 * passed to obtainStyledAttributes, and the int fields are indexes into the TypedArray that call
 * returns.
 */
package com.teltara.commonlib;

/**
 * The common lib's styleables under the names its custom views read them by.
 */
public final class StyleableAttrs {
  public static final int[] BottomNavigationLayout = R.styleable.BottomNavigationLayout;

  /**
   * Index into a TypedArray obtained with BottomNavigationLayout only.
   */
  public static final int BottomNavigationLayout_menu = R.styleable.BottomNavigationLayout_menu;

  /**
   * CommonPickerTextView's attribute set under a shorter name; every field below indexes into a
   * TypedArray obtained with it.
   */
  public static final int[] pickerStyleable = R.styleable.CommonPickerTextView;

  public static final int emptyTextSize = R.styleable.CommonPickerTextView_emptyTextSize;

  public static final int contentTextSize = R.styleable.CommonPickerTextView_contentTextSize;

  public static final int titleHideStar = R.styleable.CommonPickerTextView_titleHideStar;

  public static final int titleTextSize = R.styleable.CommonPickerTextView_titleTextSize;

  public static final int emptyTextColor = R.styleable.CommonPickerTextView_emptyTextColor;

  public static final int contentTextColor = R.styleable.CommonPickerTextView_contentTextColor;

  public static final int titleTextColor = R.styleable.CommonPickerTextView_titleTextColor;

  public static final int emptyText = R.styleable.CommonPickerTextView_emptyText;

  public static final int titleText = R.styleable.CommonPickerTextView_titleText;

  public static final int contentText = R.styleable.CommonPickerTextView_contentText;

  public static final int arrowHidden = R.styleable.CommonPickerTextView_arrowHidden;

  public static final int inputType = R.styleable.CommonPickerTextView_inputType;

  public static final int maxLength = R.styleable.CommonPickerTextView_maxLength;

  /**
   * Each index is only valid for that set; used on another set's TypedArray it reads a different
   * attribute.
   */
  public static final int pickerItems = R.styleable.CommonPickerTextView_pickerItems;
}
