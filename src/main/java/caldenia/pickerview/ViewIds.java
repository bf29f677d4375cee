/*
 * Holds the ids by which the picker finds its three wheels, its two dividers and its root view.
 * The static block assigns them once, so every field can be final.
 */
package caldenia.pickerview;

public final class ViewIds {
    public static final int divider1;
    public static final int divider2;
    public static final int rootView;
    public static final int wheel1;
    public static final int wheel2;
    public static final int wheel3;

    static {
        // optionspicker, options1, options1_line, options2, options2_line, options3 in bl/R$id
        rootView = 2131297096;
        wheel1 = 2131297091;
        divider1 = 2131297092;
        wheel2 = 2131297093;
        divider2 = 2131297094;
        wheel3 = 2131297095;
    }
}
