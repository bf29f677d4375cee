/*
 * Sets fonts for the app's text in two ways: through ViewPump and Calligraphy when layouts are
 * inflated, and through spans on text taken from string resources. The interceptor set up by
 * config only affects views inflated through a context returned by attachBaseContext.
 * setCustomText reads annotation spans from a string resource and uses the two asset typeface
 * loaders to style the marked ranges.
 */
package com.teltara.commonlib.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.teltara.commonlib.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FontsUtil {

    /**
     * Registers the interceptor process-wide: views without the fontPath attribute get the default
     * DIN medium font, and views with it get the asset that the attribute names.
     */
    public static void config(){
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/din_medium.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    public static Context attachBaseContext(Context context){
        return ViewPumpContextWrapper.wrap(context);
    }

    /**
     * createFromAsset builds a new Typeface on each call, so setCustomText loads the file once for
     * each matching annotation.
     */
    public static Typeface getSansBoldFontStyle(Context context){
        return Typeface.createFromAsset(context.getAssets(),"fonts/hyundai_sanstext_bold.otf");
    }

    public static Typeface getSansFontStyle(Context context){
        return Typeface.createFromAsset(context.getAssets(),"fonts/hyundai_sanstext_regular.otf");
    }

    public static void setCustomText(Context context, TextView text, int stringResId){
        // getText keeps the resource's styling spans, including those from <annotation> tags,
        // which a plain getString call would drop.
        SpannedString resource = new SpannedString(context.getText(stringResId));
        Annotation[] annotations = resource.getSpans(0, resource.length(), Annotation.class);
        // Spans are added to a copy while the start and end positions are still read from the
        // unchanged resource.
        SpannableString spannableText = new SpannableString(resource);
        for (Annotation annot: annotations) {
            // Only the "font" key is handled, and values other than "sansBold" or "sans" are
            // skipped; for example, font="sansBold" spanning chars 6 to 10 gets the bold typeface
            // and white colour on 6 to 10.
            if (annot.getKey().equals("font")){
                String fontToAccess = annot.getValue();
                if (fontToAccess.equals("sansBold")) {
                    Typeface typeface = getSansBoldFontStyle(context);
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the
                    // range does not take on the style.
                    spannableText.setSpan(new CustomTypefaceSpan("", typeface),resource.getSpanStart(annot), resource.getSpanEnd(annot), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new ForegroundColorSpan(Color.WHITE),resource.getSpanStart(annot), resource.getSpanEnd(annot), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                else if (fontToAccess.equals("sans")){
                    Typeface typeface = getSansFontStyle(context);
                    spannableText.setSpan(new CustomTypefaceSpan("", typeface),resource.getSpanStart(annot), resource.getSpanEnd(annot), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new ForegroundColorSpan(Color.WHITE),resource.getSpanStart(annot), resource.getSpanEnd(annot), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        text.setText(spannableText);
    }
}
