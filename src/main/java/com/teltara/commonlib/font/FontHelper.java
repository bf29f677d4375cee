/*
 * Sets up fonts for views. installCalligraphy installs a global ViewPump whose Calligraphy
 * interceptor applies a default asset font, or the one named by the fontPath attribute.
 * wrapContext routes a context's inflation through that interceptor, so installCalligraphy must
 * run before views are inflated from a wrapped context. The class also loads two asset typefaces
 * and styles resource text according to its font annotations.
 */
package com.teltara.commonlib.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.teltara.commonlib.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FontHelper {
    public static Context wrapContext(Context context) {
        return ViewPumpContextWrapper.wrap(context);
    }

    public static void installCalligraphy() {
        ViewPump.Builder builder = ViewPump.builder();
        // Views without a fontPath attribute get the default asset font.
        CalligraphyConfig calligraphyConfig = new CalligraphyConfig.Builder().setDefaultFontPath("fonts/din_medium.ttf").setFontAttrId(R.attr.fontPath).build();
        builder.addInterceptor(new CalligraphyInterceptor(calligraphyConfig));
        ViewPump.init(builder.build());
    }

    public static Typeface getSansBoldTypeface(Context context) {
        // A new Typeface is created from assets on each call; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), "fonts/hyundai_sanstext_bold.otf");
    }

    public static Typeface getSansTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/hyundai_sanstext_regular.otf");
    }

    public static void setAnnotatedText(Context context, TextView textView, int resId) {
        // getText keeps the resource's spans, including Annotation tags. The SpannableString copy
        // receives the new spans, while the original is read for positions.
        SpannedString text = new SpannedString(context.getText(resId));
        SpannableString spannable = new SpannableString(text);
        // Only annotations keyed "font" with value "sansBold" or "sans" are styled; other keys or
        // values leave their range unchanged.
        for (Annotation span : (Annotation[]) text.getSpans(0, text.length(), Annotation.class)) {
            if (span.getKey().equals("font")) {
                String value = span.getValue();
                if (value.equals("sansBold")) {
                    Typeface font = getSansBoldTypeface(context);
                    // Both spans cover the annotation's own range. 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and -1 is ARGB 0xFFFFFFFF, opaque white,
                    // so styled ranges are also drawn white.
                    spannable.setSpan(new CustomTypefaceSpan("", font), text.getSpanStart(span), text.getSpanEnd(span), 33);
                    spannable.setSpan(new ForegroundColorSpan(-1), text.getSpanStart(span), text.getSpanEnd(span), 33);
                } else if (value.equals("sans")) {
                    Typeface font2 = getSansTypeface(context);
                    spannable.setSpan(new CustomTypefaceSpan("", font2), text.getSpanStart(span), text.getSpanEnd(span), 33);
                    spannable.setSpan(new ForegroundColorSpan(-1), text.getSpanStart(span), text.getSpanEnd(span), 33);
                }
            }
        }
        textView.setText(spannable);
    }
}
