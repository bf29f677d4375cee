/*
 * Three int constants, assigned in a static block rather than as compile-time constants.
 */
package caldenia.pickerview;

public final class ColorIds {
    public static final int colorOne;
    public static final int colorThree;
    public static final int colorTwo;

    static {
        colorOne = 2131099964;
        colorTwo = 2131099965;
        colorThree = 2131099966;
    }
}
