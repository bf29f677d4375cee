// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core.here;

/** The HERE engine's marker class; the app only uses its simple name to build marker ids. */
public final class c_2 {
    private c_2() {
    }
}
