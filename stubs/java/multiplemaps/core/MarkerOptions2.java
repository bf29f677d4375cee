// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

/** The marker settings the app uses with either engine; the same as MarkerOptions here. */
public class MarkerOptions2 extends MarkerOptions {
}
