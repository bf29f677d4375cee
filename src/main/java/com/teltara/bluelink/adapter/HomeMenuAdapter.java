/*
 * Builds the home screen's menu grid from the main_list_item string array paired index by index
 * with ICON_ARRAY. The constructor first creates all entries, then blanks positions to null
 * according to the vehicle type and the start-option flag, lets FeatureUtil see the list, and
 * finally strips every null. Binding sets title and icon and attaches a click handler that reports
 * the bound position to an optional OnItemListener.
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
import com.teltara.bluelink.model.MenuItem;
import com.teltara.bluelink.util.feature.FeatureUtil;

import java.util.ArrayList;
import java.util.Collections;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.HomeMenuItem> {
    private LayoutInflater mInflater;
    private ArrayList<MenuItem> mList = new ArrayList<>();
    private OnItemListener onItemListener;
    /**
     * Icons follow the same order as main_list_item; the masking indices in the constructor refer
     * to positions in this array.
     */
    private static final int[] ICON_ARRAY = {R.drawable.btn_vehicle_status_selected
            , R.drawable.btn_start_charge_selected
            , R.drawable.btn_climate_control_selected
            , R.drawable.btn_remote_start_selected
            , R.drawable.btn_duration_climate_selected
            , R.drawable.btn_door_lock_selected
            , R.drawable.btn_door_unlock_selected
            , R.drawable.btn_stop_charge_selected
            , R.drawable.btn_remote_stop_selected
            , R.drawable.btn_parking_meter_selected
            , R.drawable.btn_flash_lights_selected
            , R.drawable.btn_horn_lights_selected
            , R.drawable.btn_car_finder_selected
            , R.drawable.btn_vehicle_status_selected
            , R.drawable.btn_call_roadside_selected
            , R.drawable.btn_call_bluelink_selected
            , R.drawable.btn_switch_vehicle_selected};

    class HomeMenuItem extends RecyclerView.ViewHolder {
        private ImageView imgView;
        private TextView textView;

        public HomeMenuItem(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text);
            this.imgView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Holds the position captured at bind time, so the index sent to the listener is a position in
     * the compacted list, not in ICON_ARRAY.
     */
    private class CustomClick implements View.OnClickListener {
        private int index;

        public CustomClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (onItemListener != null) {
                onItemListener.onItemClickListener(v, index);
            }
        }
    }

    public interface OnItemListener {
        void onItemClickListener(View v, int index);
    }

    public HomeMenuAdapter(Context context, boolean isIncludeStartOption, boolean isUSGasVechile) {
        this.mInflater = LayoutInflater.from(context);
        String[] mTxtArray = context.getResources().getStringArray(R.array.main_list_item);
        // When the string array and the icon array differ in length, nothing is added and the menu
        // stays empty.
        if (mTxtArray.length == ICON_ARRAY.length) {
            for (int a = 0; a < mTxtArray.length; a++) {
                MenuItem onItem = new MenuItem();
                onItem.setTitle(mTxtArray[a]);
                onItem.setIcon(ICON_ARRAY[a]);
                this.mList.add(onItem);
            }

            // Entries are set to null instead of removed so that the fixed indices keep pointing
            // at the original slots while several masks are applied.
            if (!isUSGasVechile) {
                mList.set(0, null);
                mList.set(1, null);
                mList.set(2, null);
                mList.set(7, null);
            } else {
                mList.set(3, null);
                mList.set(4, null);
                mList.set(8, null);
                mList.set(13, null);
            }

            // This runs after the vehicle-type mask, so setting a slot that is already null is
            // harmless. For example, a non-US-gas vehicle with the start option blanks 0, 1, 2, 7,
            // then 4 and 13, leaving 11 of 17.
            if (isIncludeStartOption) {
                mList.set(4, null);
                mList.set(13, null);
            }

            // The list still has all its original positions here, with nulls in the masked slots,
            // when FeatureUtil receives it.
            FeatureUtil.filterMenuItemWithFeature(mList);

            // Removes every null at once, shifting the remaining items down so that adapter
            // positions become contiguous.
            mList.removeAll(Collections.singleton(null));

        }
    }

    public HomeMenuItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeMenuItem(this.mInflater.inflate(R.layout.item_home_layout, null));
    }

    public void onBindViewHolder(HomeMenuItem holder, int position) {
        holder.textView.setText(getItem(position).getTitle());
        holder.imgView.setImageResource(getItem(position).getIcon());
        // A new handler is made on each bind, so a recycled row always reports its latest
        // position.
        holder.itemView.setOnClickListener(new CustomClick(position));
    }

    public int getItemCount() {
        return this.mList.size();
    }

    public MenuItem getItem(int position) {
        return (MenuItem) this.mList.get(position);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
