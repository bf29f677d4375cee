package com.teltara.commonlib.listener;

import android.view.View;

/**
 * OnClickListener that passes a fixed position together with the clicked view to a callback.
 */

public final class PositionClickListener implements View.OnClickListener
{
    /**
     * Fixed at construction. If the item moves, the old position is still reported until a new
     * listener is set.
     */
    final int position;
    final OnItemClickCallback callback;
    
    public PositionClickListener(OnItemClickCallback callback, int position)
    {
        this.callback = callback;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        // No null check. A null callback throws on click.
        callback.onItemClick(this.position, v);
    }
    
    public interface OnItemClickCallback
    {
        void onItemClick(int position, View view);
    }
}
