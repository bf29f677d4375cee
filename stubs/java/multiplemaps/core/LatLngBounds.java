// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The points a camera should show; the minified name k is a Kotlin alias of this class. */
public class LatLngBounds {
    private final List<LatLng> points;

    public LatLngBounds(List<LatLng> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    /** Midpoint of the latitude and longitude ranges; LatLng(0, 0) when there are no points. */
    public LatLng getCenter() {
        if (points.isEmpty()) return new LatLng(0.0, 0.0);
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.a);
            maxLat = Math.max(maxLat, p.a);
            minLng = Math.min(minLng, p.b);
            maxLng = Math.max(maxLng, p.b);
        }
        return new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }

    /** Minified name of getCenter(). */
    public LatLng c() {
        return getCenter();
    }

    /** The points. */
    public List<LatLng> d() {
        return points;
    }

    public static final class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng point) {
            if (point != null) points.add(point);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(points);
        }
    }
}
