// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

/** Which engine the app asks for; this stand-in draws both the same way. */
public enum EngineMapType {GOOGLE_MAP, HERE_MAP}
