/*
 * One int constant, set in a static block rather than inline.
 */
package caldenia.pickerview;

public final class StyleIds {
    public static final int styleValue;

    static {
        styleValue = 2131034119;
    }
}
