// Stand-in for Android-PickerView 4.x (not served by any registry here): only the members the app calls, under its minified names.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the picker's settings; only the first option level is shown. */
public class OptionsPickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /** Submit button text. */
    public OptionsPickerBuilder k(String text) {
        options.submitText = text;
        return this;
    }

    /** Cancel button text. */
    public OptionsPickerBuilder e(String text) {
        options.cancelText = text;
        return this;
    }

    /** Title text. */
    public OptionsPickerBuilder o(String text) {
        options.titleText = text;
        return this;
    }

    /** Text size of the submit and cancel buttons, in sp. */
    public OptionsPickerBuilder i(int size) {
        options.buttonTextSize = size;
        return this;
    }

    /** Title text color. */
    public OptionsPickerBuilder n(int color) {
        options.titleColor = color;
        return this;
    }

    /** Title bar background color. */
    public OptionsPickerBuilder m(int color) {
        options.titleBgColor = color;
        return this;
    }

    /** Submit button text color. */
    public OptionsPickerBuilder j(int color) {
        options.submitColor = color;
        return this;
    }

    /** Cancel button text color. */
    public OptionsPickerBuilder d(int color) {
        options.cancelColor = color;
        return this;
    }

    /** Color of the line between the title bar and the wheel. */
    public OptionsPickerBuilder l(int color) {
        options.lineColor = color;
        return this;
    }

    /** Wheel background color. */
    public OptionsPickerBuilder c(int color) {
        options.bgColor = color;
        return this;
    }

    /** Wheel text size, in sp. */
    public OptionsPickerBuilder f(int size) {
        options.contentTextSize = size;
        return this;
    }

    /** Shown in a dialog when true, else at the bottom of the activity's content. */
    public OptionsPickerBuilder b(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    /** Whether each level's wheel wraps around; only the first level exists here. */
    public OptionsPickerBuilder g(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // cyclic2 and cyclic3 are dropped here, while the library applies each flag to its own
        // wheel.
        options.cyclic = cyclic1;
        return this;
    }

    /** Initially selected option of each level; only the first level exists here. */
    public OptionsPickerBuilder h(int option1, int option2, int option3) {
        // option2 and option3 are dropped here, while the library preselects each of its three
        // wheels.
        options.option1 = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
