// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

/** A point in degrees; a is the latitude, b the longitude. */
public final class LatLng {
    public final double a;
    public final double b;

    /** Latitude is clamped to -90..90 and longitude wrapped into -180..180. */
    public LatLng(double latitude, double longitude) {
        a = Math.max(-90.0, Math.min(90.0, latitude));
        b = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    public double getLatitude() {
        return a;
    }

    public double getLongitude() {
        return b;
    }

    public double getLat() {
        return a;
    }

    public double getLng() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        return Double.compare(a, other.a) == 0 && Double.compare(b, other.b) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(a) * 31 + Double.hashCode(b);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + a + "," + b + ")";
    }
}
