// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

import android.graphics.Rect;

/** A marker on an EngineMap; changes redraw the map. EngineMarker and g_2 are Kotlin aliases of this class. */
public class Marker {
    private final EngineMap map;
    private final String id;
    private LatLng position;
    private final String title;
    private String snippet;
    private int icon;
    private float anchorU;
    private float anchorV;
    private Object tag;
    /** Where the icon was last drawn, for hit testing taps. */
    final Rect drawnBounds = new Rect();

    Marker(EngineMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public String getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) return;
        this.position = position;
        map.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(int iconResId) {
        this.icon = iconResId;
        map.invalidate();
    }

    int getIcon() {
        return icon;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        map.invalidate();
    }

    float getAnchorU() {
        return anchorU;
    }

    float getAnchorV() {
        return anchorV;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
