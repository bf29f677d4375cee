// Stand-in for SwipeRecyclerView 1.x (its served build needs the old support library): only the members the app calls, on androidx RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/** The buttons on one side of an item, left to right. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    int width() {
        int width = 0;
        for (SwipeMenuItem item : items) width += Math.max(0, item.width);
        return width;
    }
}
