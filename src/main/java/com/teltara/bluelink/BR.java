/*
 * Maps each binding variable name to a small int id. _all is 0 and stands for every variable at
 * once, and the other ids run from 1 without gaps in the names' alphabetical order, so a number
 * must not be reused for a different name.
 */
package com.teltara.bluelink;

/**
 * The binding variable ids of the app and the libraries it binds against, numbered as the
 * DataBinderMapperImpl lookups and the *BindingImpl setVariable switches use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int cropImageEnable = 1;

  public static final int homeVM = 2;

  public static final int imagePath = 3;

  public static final int isSupportValet = 4;

  public static final int nickName = 5;

  public static final int onlyOneCar = 6;

  public static final int placeHolder = 7;

  public static final int remote = 8;

  public static final int showDigitalMenu = 9;

  public static final int theMethod = 10;

  public static final int ui = 11;

  public static final int vehicleErrorImage = 12;

  public static final int vehicleImageUrl = 13;

  public static final int vehicleName = 14;

  public static final int vin = 15;

  public static final int vm = 16;
}
