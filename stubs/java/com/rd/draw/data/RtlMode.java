// Stand-in for PageIndicatorView (not served by any registry here): only the members the app and the in-tree com.rd classes use.
package com.rd.draw.data;

public enum RtlMode {On, Off, Auto}
