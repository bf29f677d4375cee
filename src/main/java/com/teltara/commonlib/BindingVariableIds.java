/*
 * Integer keys that the binding classes compare in setVariable, notifyPropertyChanged and their
 * field-change checks.
 */
package com.teltara.commonlib;

public class BindingVariableIds {
  public static final int all = 0;

  public static final int listener = 10;

  public static final int item = 11;
}
