// Stand-in for Android-PickerView 4.x (not served by any registry here): only the members the app calls, under its minified names.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-level options picker: a title bar with cancel and submit, over a wheel of the items'
 * toString(). Submit reports the wheel's option to the listener and closes the picker.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker wheel;
    private View content;
    private FrameLayout overlay;
    private Dialog dialog;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        this.selected = options.option1;
    }

    /** Sets the items of the first level. */
    public void z(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        if (selected >= items.size()) selected = 0;
        updateWheel();
    }

    /** Selects the option at index of the first level. */
    public void B(int index) {
        selected = index;
        updateWheel();
    }

    /** Reports the selected option to the listener, as submit does, without closing. */
    public void y() {
        if (options.optionsSelectListener != null && selected >= 0 && selected < items.size()) {
            options.optionsSelectListener.onOptionsSelect(selected, 0, 0, null);
        }
    }

    /** Shows the picker. */
    public void u() {
        if (isShowing()) return;
        if (content == null) content = createContent();
        updateWheel();
        // The picker appears and goes away at once, with none of the slide-in and slide-out
        // animation the library plays.
        if (options.isDialog) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            dialog.setOnDismissListener(d -> dialog = null);
            Window window = dialog.getWindow();
            if (window != null) window.setGravity(Gravity.BOTTOM);
            dialog.show();
            return;
        }
        Activity activity = findActivity(options.context);
        if (activity == null) throw new IllegalStateException("The picker needs an activity context");
        ViewGroup root = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean isShowing() {
        return dialog != null || (overlay != null && overlay.getParent() != null);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (overlay != null) {
            if (overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay.removeView(content);
            overlay = null;
        }
        if (content != null && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
    }

    private View createContent() {
        Context context = options.context;
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(options.bgColor);
        layout.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        int pad = (int) (16 * dp);
        TextView cancel = textView(context, options.cancelText, options.cancelColor, options.buttonTextSize);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = textView(context, options.titleText, options.titleColor, 18);
        title.setGravity(Gravity.CENTER);
        TextView submit = textView(context, options.submitText, options.submitColor, options.buttonTextSize);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(v -> {
            if (options.optionsSelectListener != null && selected >= 0 && selected < items.size()) {
                options.optionsSelectListener.onOptionsSelect(selected, 0, 0, v);
            }
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        layout.addView(titleBar);

        View line = new View(context);
        line.setBackgroundColor(options.lineColor);
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 the wheel keeps the platform text size, because NumberPicker gains
        // setTextSize only at API 29. The library draws its own wheel and applies the size on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selected = newVal);
        layout.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void updateWheel() {
        if (wheel == null) return;
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(options.cyclic);
        if (selected >= 0 && selected < items.size()) wheel.setValue(selected);
    }

    private static TextView textView(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
