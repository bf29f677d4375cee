/*
 * Plays a launcher for the app's widgets under Robolectric. add reads the provider's receiver
 * meta-data to find its appwidget-provider XML and takes that XML's initialLayout. It then creates
 * the widget through ShadowAppWidgetManager. The ids go into a static list and last; only
 * removeAll empties the list, which the tests' teardown calls after telling each provider. texts,
 * view and tap look up a widget's current views by id, while draw uses only last.
 */
package com.teltara.bluelink.kotlin.ui.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's part for the app's home-screen widgets (host side, not a test): it adds a widget of
 * one of the app's providers with the initial layout its provider info names, asks the provider for
 * its views through the AppWidgetManager, and taps a view of the widget.
 */
public final class WidgetHost {
    /** The widget added last. */
    public static int last;
    /**
     * Every id that add has returned since the last removeAll, in order.
     */
    private static final List<Integer> added = new ArrayList<>();

    private WidgetHost() {
    }

    /** Adds a widget of the provider as a launcher does; returns its id. */
    public static int add(Class<? extends AppWidgetProvider> provider) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver's meta-data under android.appwidget.provider holds the resource id of the
        // provider info XML. Without GET_META_DATA, metaData is null.
        int info = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA)
                .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        int layout = 0;
        try (XmlResourceParser xml = app.getResources().getXml(info)) {
            // Reads tags until the appwidget-provider element yields a layout. If no element does,
            // layout stays 0 and the loop ends at the end of the document.
            while (layout == 0 && xml.next() != XmlResourceParser.END_DOCUMENT) {
                if ("appwidget-provider".equals(xml.getName())) {
                    // The attribute is looked up in the android namespace, as
                    // android:initialLayout; the result is 0 when the attribute is absent.
                    layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
                }
            }
        }
        last = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout);
        added.add(last);
        return last;
    }

    /** Removes the widgets added, as a person does from the home screen: each provider hears of it. */
    public static void removeAll() {
        Application app = RuntimeEnvironment.getApplication();
        for (int id : added) {
            // Calls onDeleted directly on each id's provider, one id per call.
            shadowOf(AppWidgetManager.getInstance(app)).getAppWidgetProviderFor(id).onDeleted(app, new int[] {id});
        }
        added.clear();
    }

    /** The texts the widget shows (it is not in a window, so visibility is checked up to its root). */
    public static List<String> texts(int widgetId) {
        List<String> out = new ArrayList<>();
        collect(view(widgetId), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is invisible or gone hides its whole subtree, so recursion stops there. This
        // is how visibility up to the root is honoured without a window.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The widget as the launcher shows it. */
    public static View view(int widgetId) {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
    }

    /** Saves a picture of the last widget on a plain home screen, at its 4-cell width. */
    public static void draw(File png) throws Exception {
        View widget = view(last);
        // The widget is exactly 1000 px wide and at most 1800 px tall.
        widget.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        widget.layout(0, 0, widget.getMeasuredWidth(), widget.getMeasuredHeight());
        // The bitmap is 1080 px wide: 1000 for the widget plus a 40 px margin on each side. Its
        // height likewise adds 40 above and 40 below.
        Bitmap bitmap = Bitmap.createBitmap(1080, widget.getMeasuredHeight() + 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0x60, 0x7D, 0x8B));
        canvas.translate(40, 40);
        widget.draw(canvas);
        // png must have a parent directory in its path; mkdirs creates it if it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the widget's view with this id name. */
    public static void tap(int widgetId, String idName) {
        Application app = RuntimeEnvironment.getApplication();
        // The id name is resolved in the app's package at run time, so tests pass plain strings.
        // getIdentifier gives 0 for an unknown name, which finds no view and reaches the exception
        // below.
        View button = view(widgetId).findViewById(app.getResources().getIdentifier(idName, "id", app.getPackageName()));
        if (button == null) throw new IllegalArgumentException("no view " + idName + " in widget " + widgetId);
        button.performClick();
    }
}
