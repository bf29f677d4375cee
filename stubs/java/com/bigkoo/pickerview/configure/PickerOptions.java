// Stand-in for Android-PickerView 4.x (not served by any registry here): only the members the app calls, under its minified names.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/** Settings collected by the builder for the picker view. Text sizes are in sp. */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String submitText = "OK";
    public String cancelText = "Cancel";
    public String titleText = "";
    public int buttonTextSize = 17;
    public int titleColor = Color.BLACK;
    public int titleBgColor = 0xFFF5F5F5;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int lineColor = 0xFFD5D5D5;
    public int bgColor = Color.WHITE;
    public int contentTextSize = 18;
    public boolean isDialog;
    public boolean cyclic;
    public int option1;
}
