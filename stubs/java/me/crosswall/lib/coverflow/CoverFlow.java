// Stand-in for Android-Coverflow (not served by any registry here): only the members the app calls.
package me.crosswall.lib.coverflow;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page effect for a ViewPager: pages shrink by scale per page of distance from the centre and
 * are pulled together by spaceSize pixels per page; pagerMargin is the pager's page margin.
 */
public class CoverFlow {
    private final float scale;
    private final float spaceSize;

    private CoverFlow(Builder builder) {
        scale = builder.scale;
        spaceSize = builder.spaceSize;
        builder.pager.setPageMargin((int) builder.pagerMargin);
        builder.pager.setPageTransformer(false, this::transform);
    }

    private void transform(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float factor = 1f - scale * distance;
        page.setScaleX(factor);
        page.setScaleY(factor);
        page.setTranslationX(-position * spaceSize);
    }

    public static class Builder {
        private ViewPager pager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            if (pager == null) throw new IllegalStateException("CoverFlow needs a ViewPager; call with() first");
            return new CoverFlow(this);
        }
    }
}
