// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

import android.graphics.Point;

/**
 * Web Mercator conversion between points and screen pixels for one camera position and view size.
 * At zoom z the world is 256 * density * 2^z pixels wide; the camera target sits at the centre of
 * the view area left inside the map padding.
 */
public final class Projection {
    private final double targetX;
    private final double targetY;
    private final double worldSize;
    private final double centerX;
    private final double centerY;

    Projection(CameraPosition camera, float density, float centerX, float centerY) {
        this.targetX = x(camera.target.b);
        this.targetY = y(camera.target.a);
        this.worldSize = worldSize(density, camera.zoom);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    static double worldSize(float density, float zoom) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng point) {
        if (point == null) return null;
        double dx = x(point.b) - targetX;
        dx -= Math.rint(dx);
        return new Point((int) Math.round(centerX + dx * worldSize),
                (int) Math.round(centerY + (y(point.a) - targetY) * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) return null;
        double x = targetX + (point.x - centerX) / worldSize;
        double y = targetY + (point.y - centerY) / worldSize;
        return latLng(x, Math.max(0, Math.min(1, y)));
    }
}
