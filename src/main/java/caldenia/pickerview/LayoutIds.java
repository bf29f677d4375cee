/*
 * Holds the layout resource ID that OptionsPickerView inflates in initView.
 */
package caldenia.pickerview;

public final class LayoutIds {
    public static final int pickerLayout;

    static {
        pickerLayout = 2131493169;
    }
}
