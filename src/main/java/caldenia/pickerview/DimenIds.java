/*
 * One int constant, set in a static block, so uses read it at runtime.
 */
package caldenia.pickerview;

public final class DimenIds {
    public static final int dimenValue;

    static {
        dimenValue = 2131165631;
    }
}
