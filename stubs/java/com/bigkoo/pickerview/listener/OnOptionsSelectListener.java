// Stand-in for Android-PickerView 4.x (not served by any registry here): only the members the app calls, under its minified names.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
