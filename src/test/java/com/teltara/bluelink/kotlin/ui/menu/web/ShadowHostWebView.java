/*
 * Gives a WebView something to draw under Robolectric, whose own shadow draws nothing. Every load
 * call records what to show (HTML turned into styled text, or the bare URL) and marks the view for
 * drawing. onDraw then lays that text out in black inside a padded box. onMeasure and setFrame
 * take the parent's size and frame directly, so the view has a width by the time onDraw runs.
 * Nothing is drawn until both a page and a nonzero width exist.
 */
package com.teltara.bluelink.kotlin.ui.menu.web;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Map;

/**
 * The host's web view (not a test): Robolectric's draws nothing. This plain stand-in for the browser
 * engine draws the text of the HTML it was given, or for a web address the address itself (the web is
 * out of reach here). Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowHostWebView extends ShadowWebView {
    @RealObject private WebView web;
    /**
     * The last thing loaded, as text. It stays null until the first load, and onDraw returns early
     * while it is null.
     */
    private CharSequence page;

    @Override
    @Implementation
    protected void loadData(String data, String mimeType, String encoding) {
        // The super call keeps ShadowWebView's own record of the load, so its getters still see
        // what was loaded.
        super.loadData(data, mimeType, encoding);
        show(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        show(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        show(url);
    }

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        show(url);
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        // Only the URL is shown here; postData is not drawn.
        show(url);
    }

    private void show(CharSequence text) {
        page = text;
        // A view flagged will-not-draw skips onDraw. Clearing the flag and invalidating makes the
        // next draw pass call onDraw with the new page.
        web.setWillNotDraw(false);
        web.invalidate();
    }

    /** The size its parent gives it (the engine would size the page to it). */
    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension is protected on View, so it is called by reflection. getDefaultSize
        // with 0 gives the spec's size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED.
        ReflectionHelpers.callInstanceMethod(View.class, web, "setMeasuredDimension",
                ClassParameter.from(int.class, View.getDefaultSize(0, widthMeasureSpec)),
                ClassParameter.from(int.class, View.getDefaultSize(0, heightMeasureSpec)));
    }

    /** The frame its parent lays it out in (the engine would take it). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // @Direct runs View's own setFrame instead of this shadow's, so the real bounds are stored
        // and getWidth is nonzero after layout.
        return reflector(ViewFrame.class, web).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        if (page == null || web.getWidth() == 0) return;
        float density = web.getResources().getDisplayMetrics().density;
        // The padding is 12 dp on each side. At density 2 that is 24 px, so a 1080 px wide view
        // lays its text out in 1032 px.
        int padding = Math.round(12 * density);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(15 * density);
        StaticLayout layout = StaticLayout.Builder.obtain(page, 0, page.length(), paint, web.getWidth() - 2 * padding)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        // save and restore keep the translate from carrying over to whatever draws on this canvas
        // after the view.
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
