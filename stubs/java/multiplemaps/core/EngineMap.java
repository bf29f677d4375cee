// Stand-in for the multiplemaps.core map engine (proprietary, not served by any registry here): a plain map with no tiles, only the members the app calls.
package multiplemaps.core;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind an EngineMapViewFragment: it keeps the markers, circles, polygons, camera,
 * padding, settings and listeners, and draws through the fragment's view. Camera changes take
 * effect at once, with or without "animation"; the move-started, move, finish and idle callbacks
 * follow on the main thread, in that order. Only taps are handled as gestures. d_2 is a Kotlin
 * alias of this class.
 */
public class EngineMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface AnimationCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM);
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean myLocationEnabled;
    private boolean myLocationButtonEnabled = true;
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean indoorLevelPickerEnabled = true;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapLoadedListener notifiedLoadedListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private View view;
    private boolean loaded;

    EngineMap() {
    }

    void attach(View view) {
        this.view = view;
        invalidate();
    }

    void invalidate() {
        if (view != null) view.invalidate();
    }

    /** Called once the view has a size: the map counts as loaded from then on. */
    void onViewSized() {
        if (loaded) return;
        loaded = true;
        main.post(this::notifyLoaded);
    }

    private void notifyLoaded() {
        if (loaded && mapLoadedListener != null && notifiedLoadedListener != mapLoadedListener) {
            notifiedLoadedListener = mapLoadedListener;
            mapLoadedListener.onMapLoaded();
        }
    }

    // Overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    void removeMarker(Marker marker) {
        if (markers.remove(marker)) invalidate();
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        invalidate();
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        invalidate();
        return polygon;
    }

    /** Removes every marker, circle and polygon. */
    public void clear() {
        markers.clear();
        circles.clear();
        polygons.clear();
        invalidate();
    }

    // Camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(LatLng target, float zoom) {
        changeCamera(target, zoom, null);
    }

    public void setCameraPosition(LatLng target, float zoom) {
        changeCamera(target, zoom, null);
    }

    public void animateCamera(LatLng target, float zoom) {
        changeCamera(target, zoom, null);
    }

    /** Keeps the current zoom. */
    public void animateCamera(LatLng target, CancelableCallback callback) {
        changeCamera(target, camera.zoom, callback == null ? null : callback::onFinish);
    }

    public void animateToPosition(LatLng target, float zoom, AnimationCallback callback) {
        changeCamera(target, zoom, callback == null ? null : callback::onFinish);
    }

    /** Fits the bounds into a width x height area, padding pixels in from each side. */
    public void moveCameraToBounds(LatLngBounds bounds, int width, int height, int padding) {
        fitBounds(bounds, width, height, padding, null);
    }

    public void animateCameraToBounds(LatLngBounds bounds, int width, int height, int padding) {
        fitBounds(bounds, width, height, padding, null);
    }

    /** Fits the bounds into the map's view, inside the map padding and padding pixels more. */
    public void animateCameraToBounds(LatLngBounds bounds, int padding, CancelableCallback callback) {
        fitBounds(bounds, viewWidth(), viewHeight(), padding, callback == null ? null : callback::onFinish);
    }

    public void animateToBounds(LatLngBounds bounds, int padding) {
        fitBounds(bounds, viewWidth(), viewHeight(), padding, null);
    }

    public void animateToBounds(LatLngBounds bounds, int padding, AnimationCallback callback) {
        fitBounds(bounds, viewWidth(), viewHeight(), padding, callback == null ? null : callback::onFinish);
    }

    public void moveToBounds(LatLngBounds bounds, int padding) {
        fitBounds(bounds, viewWidth(), viewHeight(), padding, null);
    }

    private int viewWidth() {
        return view == null ? 0 : view.getWidth() - paddingLeft - paddingRight;
    }

    private int viewHeight() {
        return view == null ? 0 : view.getHeight() - paddingTop - paddingBottom;
    }

    /**
     * Centres the Mercator box of the points and picks the largest zoom that fits it; with no
     * known area size the zoom stays, and a single point gets the largest zoom.
     */
    private void fitBounds(LatLngBounds bounds, int width, int height, int padding, Runnable finished) {
        List<LatLng> points = bounds == null ? null : bounds.d();
        if (points == null || points.isEmpty()) {
            if (finished != null) main.post(finished);
            return;
        }
        double minX = 1, maxX = 0, minY = 1, maxY = 0;
        for (LatLng p : points) {
            minX = Math.min(minX, Projection.x(p.b));
            maxX = Math.max(maxX, Projection.x(p.b));
            minY = Math.min(minY, Projection.y(p.a));
            maxY = Math.max(maxY, Projection.y(p.a));
        }
        LatLng center = Projection.latLng((minX + maxX) / 2, (minY + maxY) / 2);
        float zoom = camera.zoom;
        double availableWidth = width - 2.0 * padding;
        double availableHeight = height - 2.0 * padding;
        if (availableWidth > 0 && availableHeight > 0) {
            double tile = 256.0 * density();
            double zoomX = maxX > minX ? log2(availableWidth / ((maxX - minX) * tile)) : MAX_ZOOM;
            double zoomY = maxY > minY ? log2(availableHeight / ((maxY - minY) * tile)) : MAX_ZOOM;
            zoom = (float) Math.min(zoomX, zoomY);
        }
        changeCamera(center, zoom, finished);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private void changeCamera(LatLng target, float zoom, Runnable finished) {
        if (target == null) return;
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        invalidate();
        main.post(() -> {
            if (cameraMoveStartedListener != null) {
                cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
            if (finished != null) finished.run();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** The projection for the current camera and view size. */
    public Projection getProjection() {
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        float centerX = (paddingLeft + width - paddingRight) / 2f;
        float centerY = (paddingTop + height - paddingBottom) / 2f;
        return new Projection(camera, density(), centerX, centerY);
    }

    private float density() {
        Resources resources = view == null ? Resources.getSystem() : view.getResources();
        return resources.getDisplayMetrics().density;
    }

    /** A tap at view coordinates: the top-most marker under it, else the map itself. */
    void onTap(int x, int y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.drawnBounds.contains(x, y)) continue;
            boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
            if (!consumed) animateCamera(marker.getPosition(), camera.zoom);
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    // Padding and settings

    /** Space kept free at the view's edges; the camera target is centred in what is left. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        invalidate();
    }

    /** The device location layer is not drawn by this stand-in; the setting is kept. */
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isIndoorLevelPickerEnabled() {
        return indoorLevelPickerEnabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPickerEnabled = enabled;
    }

    /** Of the gestures, only rotation has a setting the app reads back. */
    public void setAllGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    // Listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** A listener set after the map has loaded is called once, soon after. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded) main.post(this::notifyLoaded);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    /** Moves here end at once, so nothing is ever cancelled; the listener is only kept. */
    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListener = listener;
    }
}
