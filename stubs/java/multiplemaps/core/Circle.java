// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

/** A circle on an EngineMap; changes redraw the map. */
public class Circle {
    private final EngineMap map;
    private LatLng center;
    private double radius;
    final float strokeWidth;
    int strokeColor;
    int fillColor;

    Circle(EngineMap map, CircleOptions options) {
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeWidth = options.strokeWidth;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
    }

    LatLng getCenter() {
        return center;
    }

    double getRadius() {
        return radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        map.invalidate();
    }

    public void setRadius(double radius) {
        this.radius = radius;
        map.invalidate();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        map.invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        map.invalidate();
    }
}
