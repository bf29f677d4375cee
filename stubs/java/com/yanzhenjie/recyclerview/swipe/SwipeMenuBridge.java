// Stand-in for SwipeRecyclerView 1.x (its served build needs the old support library): only the members the app calls, on androidx RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

/** Passed to the click listener: which menu button was tapped, and a way to close the menu. */
public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView recyclerView;
    private final int position;

    SwipeMenuBridge(SwipeMenuRecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    /** Index of the tapped button within its menu. */
    public int getPosition() {
        return position;
    }

    public void closeMenu() {
        recyclerView.closeMenu(true);
    }
}
