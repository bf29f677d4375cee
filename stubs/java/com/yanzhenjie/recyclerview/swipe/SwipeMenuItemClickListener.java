// Stand-in for SwipeRecyclerView 1.x (its served build needs the old support library): only the members the app calls, on androidx RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
