/*
 * Backs a RecyclerView with exactly two fixed menu entries, "Climate On" then "Climate Off", each
 * with its icon. The entries are built in the constructor, onBindViewHolder copies title and icon
 * into the item_climate view, and a tap on a row is passed through the holder to an optional
 * OnItemListener as the MenuClimateItem at that row.
 */
package com.teltara.bluelink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltara.bluelink.R;
import com.teltara.bluelink.model.MenuClimateItem;

import java.util.ArrayList;

public class ClimateStartStopAdapter extends RecyclerView.Adapter<ClimateStartStopAdapter.ItemViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<MenuClimateItem> mList = new ArrayList();
    private OnItemListener onItemListener;

    /**
     * Each holder registers itself as its row's click listener, so clicks are handled per row
     * without a lookup table.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgView;
        private TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text);
            this.imgView = (ImageView) itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            // Taps are dropped when no listener is set; the item is looked up by the holder's
            // current adapter position at click time, not at bind time.
            if (ClimateStartStopAdapter.this.onItemListener != null) {
                ClimateStartStopAdapter.this.onItemListener.onItemClick(ClimateStartStopAdapter.this.getItem(getAdapterPosition()));
            }
        }
    }

    public interface OnItemListener {
        void onItemClick(MenuClimateItem menuItem);
    }

    /**
     * Order matters to callers: position 0 is the on entry and position 1 the off entry, and
     * nothing changes the list later.
     */
    public ClimateStartStopAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        MenuClimateItem onItem = new MenuClimateItem();
        onItem.setTitle("Climate On");
        onItem.setIcon(R.drawable.btn_climate_on_selected);
        this.mList.add(onItem);
        MenuClimateItem offItem = new MenuClimateItem();
        offItem.setTitle("Climate Off");
        offItem.setIcon(R.drawable.btn_climate_off_selected);
        this.mList.add(offItem);
    }

    public int getItemCount() {
        return this.mList.size();
    }

    public MenuClimateItem getItem(int position) {
        return (MenuClimateItem) this.mList.get(position);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MenuClimateItem item = getItem(position);
        holder.textView.setText(item.getTitle());
        holder.imgView.setImageResource(item.getIcon());
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout's root layout parameters are not taken
        // from the RecyclerView.
        return new ItemViewHolder(this.mInflater.inflate(R.layout.item_climate, null));
    }

    public OnItemListener getOnItemListener() {
        return this.onItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
