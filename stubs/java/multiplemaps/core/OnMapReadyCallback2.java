// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

public interface OnMapReadyCallback2 {
    void onMapReady(EngineMap map);
}
