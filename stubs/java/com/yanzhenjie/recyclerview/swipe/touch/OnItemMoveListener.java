// Stand-in for SwipeRecyclerView 1.x (its served build needs the old support library): only the members the app calls, on androidx RecyclerView.
package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemMoveListener {
    /** Returns whether the item was moved to the target's place. */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
