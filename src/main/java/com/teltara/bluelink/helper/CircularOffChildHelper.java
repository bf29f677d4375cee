/*
 * Lays out a Wear list so that, on round screens, each item shrinks and fades the farther its
 * center sits from the vertical middle of the list. The constructor installs the callback, which
 * WearableLinearLayoutManager runs after laying out each child.
 */
package com.teltara.bluelink.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.WearableLinearLayoutManager;

/**
 * @class CircularOffChildHelper
 * @descr Off Child logical mechanism on smart watch
 */
public class CircularOffChildHelper extends WearableLinearLayoutManager {

    public CircularOffChildHelper(Context context, boolean isRound) {
        super(context);
        setLayoutCallback(new CircularOffChildLayoutCallback(isRound));
    }

    static class CircularOffChildLayoutCallback extends WearableLinearLayoutManager.LayoutCallback {
        private static final float MAX_ICON_PROGRESS = 0.85f;

        private boolean isRound;

        public CircularOffChildLayoutCallback(boolean isRound){
            this.isRound = isRound;
        }

        @Override
        public void onLayoutFinished(View child, RecyclerView parent) {
            // Measures the child's center as a fraction of the parent's height. With a parent of
            // 400, a child of 100 at y 0 gives offset 0.125 and distance 0.375, so scale and alpha
            // become 0.625, while a child at y 150 sits at 0.5 and stays full size. The 0.85 cap
            // keeps both at 0.15 or more. Tagged children and square screens are left unchanged.
            if(isRound){
                // Figure out % progress from top to bottom
                float centerOffset = ((float) child.getHeight() / 2.0f) / (float) parent.getHeight();
                float yRelativeToCenterOffset = (child.getY() / parent.getHeight()) + centerOffset;

                // Normalize for center
                float progressToCenter = Math.abs(0.5f - yRelativeToCenterOffset);

                // Adjust to the maximum scale
                progressToCenter = Math.min(progressToCenter, MAX_ICON_PROGRESS);

                if(child.getTag() == null){
                    child.setScaleX(1 - progressToCenter);
                    child.setScaleY(1 - progressToCenter);
                    child.setAlpha(1 - progressToCenter);
                }
            }

        }
    }






}
