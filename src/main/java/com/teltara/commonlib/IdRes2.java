/*
 * Exposes common lib view ids as public static fields, each holding the value of an R.id entry.
 * Fields that point at the same R.id entry, such as closeButton and constraintLayout, are equal,
 * so lookups through either find the same view.
 */
package com.teltara.commonlib;

/**
 * View ids of the common lib's layouts under the names its dialogs, bindings and views use.
 */
public final class IdRes2 {
  public static final int closeButton = R.id.closeButton;

  public static final int contentText = R.id.contentText;

  public static final int contentFirstButton = R.id.contentFirstButton;

  public static final int contentSecondButton = R.id.contentSecondButton;

  /**
   * The triple names are separate ids from the content ones, so each layout's views are found by
   * their own set.
   */
  public static final int tripleMessage = R.id.tripleMessage;

  public static final int tripleSecondButton = R.id.tripleSecondButton;

  public static final int tripleThirdButton = R.id.tripleThirdButton;

  // dialog_three_button's buttons, which ThreeButtonDialog finds as btnButton1 to 3.
  public static final int threeFirstButton = R.id.btnButton1;

  public static final int threeSecondButton = R.id.btnButton2;

  public static final int threeThirdButton = R.id.btnButton3;

  // The alert's close button, which DialogAlertBinding holds as imageView.
  public static final int constraintLayout = R.id.closeButton;

  /**
   * The remaining fields keep the R.id name unchanged.
   */
  public static final int progress = R.id.progress;

  public static final int emptyTextView = R.id.emptyTextView;

  public static final int contentEdit = R.id.contentEdit;

  public static final int titleView = R.id.titleView;

  public static final int arrowIcon = R.id.arrowIcon;

  public static final int dropdownView = R.id.dropdownView;
}
