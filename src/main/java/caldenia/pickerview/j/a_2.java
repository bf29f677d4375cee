/*
 * Cannot be built from outside, and its nested d_2 adds no members.
 */
package caldenia.pickerview.j;

/**
 * Holder of the second name callers use for the options listener.
 */
public final class a_2 {
    private a_2() {
    }

    public interface d_2 extends pickerview.options.a_2.d_2 {
    }
}
