// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core

/** Minified names the app uses for these engine types. */
typealias k = LatLngBounds
typealias a_2 = CameraPosition
typealias d_2 = EngineMap
typealias g_2 = Marker
typealias EngineMarker = Marker
