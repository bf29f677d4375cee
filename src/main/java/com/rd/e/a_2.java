/*
 * Maps between item indices and pixel coordinates using the com.rd.draw.data.a_2 settings object.
 * d turns a touch point into an item index: it swaps the axes for vertical layouts and scans with
 * b. a, g and h give an item's center by combining c, the position along the row, and f, the
 * offset across it, with the stored padding. e clamps a paging position and offset and may write a
 * new selection back through V. Null settings yield -1 from d and 0 from the coordinate methods.
 */
package com.rd.e;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

public class a_2 {

    // Index of the item containing the point, or -1 when there is none.
    private static int b(@NonNull com.rd.draw.data.a_2 data, float x, float y) {
        int count = data.c();
        int deviceRadius = data.m();
        int deviceSpace = data.s();
        int indicatorSpacing = data.h();
        int prevX = 0;

        int coordinate = data.g() == Orientation.HORIZONTAL ? data.d() : data.v();

        for (int i = 0; i < count; i++) {
            // With radius 6, space 0 and spacing 8, item 0 spans 0 to 16 and item 1 spans 16 to
            // 36. The bounds are inclusive, so a point at exactly 16 hits item 0.
            int spaceMarginLeft = i > 0 ? indicatorSpacing : indicatorSpacing / 2;
            int endX = (deviceRadius * 2) + deviceSpace / 2 + spaceMarginLeft + prevX;

            if (x >= prevX && x <= endX && (y >= 0 && y <= coordinate)) {
                return i;
            }
            prevX = endX;
        }
        return -1;
    }

    private static int c(@NonNull com.rd.draw.data.a_2 data, int position) {
        int count = data.c();
        int radius = data.m();
        int space = data.s();
        int spacing = data.h();
        int coordinate = 0;

        // With radius 6, space 0 and spacing 8, position 0 gives 6 and position 1 gives 6 + 14 + 6
        // = 26.
        for (int i = 0; i < count; i++) {
            coordinate += radius + space / 2;
            if (position == i) {
                return coordinate;
            }
            coordinate += radius + spacing + space / 2;
        }


        // Reached only when the position lies outside 0 to count-1; it then yields the full row
        // length, plus two extra radii for DROP.
        if (data.b() == AnimationType.DROP) {
            coordinate += radius * 2;
        }

        return coordinate;
    }


    public static int d(@Nullable com.rd.draw.data.a_2 data, float touchX, float touchY) {
        if (data == null) {
            return -1;
        }

        float x;
        float y;

        // Swapping the axes for vertical layouts lets b always scan along x and bound-check y.
        if (data.g() == Orientation.HORIZONTAL) {
            x = touchX;
            y = touchY;
        } else {
            x = touchY;
            y = touchX;
        }

        return b(data, x, y);
    }

    public static Pair<Integer, Float> e(@NonNull com.rd.draw.data.a_2 data, int position, float offset, boolean touchPage) {
        int count = data.c();
        int selected = data.q();

        // Mirrors the index before clamping, so with count 5 a touchPage position of 1 becomes 3.
        if (touchPage) {
            position = ((count - 1) - position);
        }

        if (position < 0) {
            position = 0;

        } else if (position > (count - 1)) {
            position = (count - 1);
        }

        boolean isMoveToNext = position > selected;
        boolean isMoveToPrev;

        if (touchPage) {
            isMoveToPrev = (position - 1) < selected;

        } else {
            isMoveToPrev = (position + 1) < selected;
        }

        // Writes the new selection into the settings, so this call changes shared state as a side
        // effect.
        if (isMoveToNext || isMoveToPrev) {
            selected = position;
            data.V(selected);
        }

        // With count 5, selected 2 and touchPage false, position 2 with offset 0.3 returns (3,
        // 0.3). Position 1 with offset 0.3 leaves selected at 2 and returns (1, 0.7).
        if (selected == position && offset != 0) {
            if (touchPage) {
                position = position - 1;

            } else {
                position = position + 1;
            }

        } else {
            offset = 1 - offset;
        }

        // Keeps the returned offset between 0 and 1.
        if (offset > 1) {
            offset = 1;
        } else if (offset < 0) {
            offset = 0;
        }

        return new Pair<>(position, offset);
    }


    /**
     * Center across the row: one radius, or three radii for DROP.
     */
    private static int f(@NonNull com.rd.draw.data.a_2 data) {
        int radius = data.m();
        if (data.b() == AnimationType.DROP) {
            return radius * 3;
        }
        return radius;
    }

    public static int a(@Nullable com.rd.draw.data.a_2 data, int position) {
        if (data == null) {
            return  0;
        }

        int coordinate;

        if (data.g() == Orientation.HORIZONTAL) {
            coordinate = g(data, position);

        } else {
            coordinate = h(data, position);
        }

        return coordinate;
    }

    public static int g(@Nullable com.rd.draw.data.a_2 data, int position) {
        if (data == null) {
            return 0;
        }

        int coordinate;

        if(data.g() == Orientation.HORIZONTAL) {
            coordinate = c(data, position);

        } else {
            coordinate = f(data);
        }

        // Adds the x padding j() whichever branch ran; h below adds l() the same way.
        return coordinate + data.j();
    }

    public static int h(@Nullable com.rd.draw.data.a_2 data, int position) {
        if (data == null) {
            return 0;
        }

        int coordinate;
        if (data.g() == Orientation.HORIZONTAL) {
            coordinate = f(data);

        } else {
            coordinate = c(data, position);
        }

        return coordinate + data.l();
    }
}
