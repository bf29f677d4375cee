/*
 * Lists the enrolled vehicles for selection in a RecyclerView. setListData rebuilds the internal
 * MenuVehicleItem list from the given vehicles and skips those that report non-connected, then
 * refreshes the view. Rows show each vehicle's nickname with a fixed car icon, and a tap passes
 * that row's EnrolledVehicleDetail to an optional listener. getIndexFromSelectedVehicle maps a
 * chosen vehicle back to its row by VIN.
 */
package com.teltara.bluelink.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsania.servermodule.model.EnrolledVehicleDetail;
import com.teltara.bluelink.R;
import com.teltara.bluelink.model.MenuVehicleItem;
import com.teltara.bluelink.util.LogTool;

import java.util.ArrayList;

public class SelectVehicleAdapter extends RecyclerView.Adapter<SelectVehicleAdapter.ItemViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<MenuVehicleItem> mList = new ArrayList();
    private OnItemListener onItemListener;

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgView;
        private TextView textView;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text);
            this.imgView = (ImageView) itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            if (SelectVehicleAdapter.this.onItemListener != null) {
                // The vehicle is looked up by the holder's adapter position at the moment of the
                // click.
                SelectVehicleAdapter.this.onItemListener.onItemClick(SelectVehicleAdapter.this.getItem(getAdapterPosition()));
            }
        }
    }

    public interface OnItemListener {
        void onItemClick(EnrolledVehicleDetail enrolledVehicleDetail);
    }

    public SelectVehicleAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    public int getItemCount() {
        return this.mList.size();
    }

    /**
     * Returns the wrapped vehicle, not the MenuVehicleItem; rows and list entries match one to one
     * after filtering.
     */
    public EnrolledVehicleDetail getItem(int position) {
        return ((MenuVehicleItem) this.mList.get(position)).getEnrolledVehicleDetail();
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this.mInflater.inflate(R.layout.item_vehicle, null));
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        EnrolledVehicleDetail vehicle = getItem(position);
        holder.textView.setText(vehicle.getVehicleDetails().getNickName());
        // The icon is a fixed drawable; the icon stored on each MenuVehicleItem is not read here.
        holder.imgView.setImageResource(R.drawable.btn_switch_vehicle_selectedcar);
    }

    public void setListData(ArrayList<EnrolledVehicleDetail> list) {
        // The old entries are always cleared first, so a null or empty argument leaves the adapter
        // empty and still triggers a refresh.
        this.mList.clear();
        if (!(list == null || list.isEmpty())) {
            for (int a = 0; a < list.size(); a++) {
                EnrolledVehicleDetail vehicle = (EnrolledVehicleDetail) list.get(a);
                // Non-connected vehicles are left out, so adapter positions can differ from
                // positions in the caller's list; for example, if the second of three vehicles is
                // non-connected, the third vehicle becomes row 1.
                if (!vehicle.isIsNonConnectedVehicle()) {
                    MenuVehicleItem onItem = new MenuVehicleItem();
                    onItem.setIcon(R.drawable.btn_switch_vehicle_selectedcar);
                    onItem.setTitle(vehicle.getVehicleDetails().getNickName());
                    onItem.setEnrolledVehicleDetail(vehicle);
                    this.mList.add(onItem);
                }
            }
        }
        // Refreshes the whole view after every rebuild, whether or not anything changed.
        notifyDataSetChanged();
    }

    public OnItemListener getOnItemListener() {
        return this.onItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Compares VINs with TextUtils.equals, which returns true when both are null and false when
     * only one is. A null argument, or a VIN not found among the listed vehicles, returns 0, the
     * same value as a match at the first row.
     */
    public int getIndexFromSelectedVehicle(EnrolledVehicleDetail mySelectedEnrolledVehicleDetail) {
        if (mySelectedEnrolledVehicleDetail != null) {
            for (int a = 0; a < this.mList.size(); a++) {
                EnrolledVehicleDetail mEnrolledVehicleDetail = ((MenuVehicleItem) this.mList.get(a)).getEnrolledVehicleDetail();
                if (TextUtils.equals(mySelectedEnrolledVehicleDetail.getVehicleDetails().getVin(), mEnrolledVehicleDetail.getVehicleDetails().getVin())) {
                    LogTool.d("Index", "Vehicle index: " + a);
                    return a;
                }
            }
        }
        LogTool.d("Index", "Vehicle index: " + 0);
        return 0;
    }
}
