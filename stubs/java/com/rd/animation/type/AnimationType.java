// Stand-in for PageIndicatorView (not served by any registry here): only the members the app and the in-tree com.rd classes use.
package com.rd.animation.type;

/**
 * Only NONE and DROP exist here, while the library's AnimationType also has its other animation
 * styles.
 */
public enum AnimationType {NONE, DROP}
