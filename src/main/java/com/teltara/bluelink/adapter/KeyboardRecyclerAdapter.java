/*
 * Draws a fixed twelve-key numeric keypad in a RecyclerView. Positions 0 to 8 show the digits 1 to
 * 9, position 9 is a cancel key, position 10 shows 0 and position 11 is a delete key drawn by
 * image only. Clicks report only the raw adapter position to an optional listener, so the caller
 * must apply the same position-to-key mapping.
 */
package com.teltara.bluelink.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltara.bluelink.R;

public class KeyboardRecyclerAdapter extends RecyclerView.Adapter<KeyboardRecyclerAdapter.KeyboardItemViewHolder> {

    private Context mContext;
    private OnKeyboardItemListener onKeyboardItemListener;

    public KeyboardRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public KeyboardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keyboard, parent, false);
        return new KeyboardItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KeyboardItemViewHolder holder, int position) {
        // The default key background is set on every bind, before the delete case overrides it, so
        // a recycled delete cell does not keep the delete image on another key.
        holder.backImageView.setImageResource(R.drawable.selector_keyboard_item_btn);
        if (position == 9) {
            // Cancel uses a smaller 12sp text and a LightBlue color, unlike the digit keys.
            holder.numberTextView.setText(mContext.getString(R.string.cancel_txt));//cancel
            holder.numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.numberTextView.setTextColor(ContextCompat.getColor(mContext, R.color.LightBlue));
        } else if (position == 11) {
            // Delete sets only the background image and leaves the text view as it is.
            holder.backImageView.setImageResource(R.drawable.rect_selector_keyboard_delete_btn);//delete
        } else {
            if (position == 10) {
                holder.numberTextView.setText("0");
            } else {
                // Positions 0 to 8 map to digits by adding one; for example, position 4 shows "5".
                holder.numberTextView.setText(String.valueOf(position + 1));
            }
            holder.numberTextView.setTextColor(ContextCompat.getColor(mContext, R.color.selector_keyboard_item_tv));
        }
    }

    public void setOnKeyboardItemListener(OnKeyboardItemListener onKeyboardItemListener) {
        this.onKeyboardItemListener = onKeyboardItemListener;
    }

    @Override
    public int getItemCount() {
        // The keypad size is fixed and does not depend on any data.
        return 12;
    }

    class KeyboardItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView backImageView;
        TextView numberTextView;

        public KeyboardItemViewHolder(View itemView) {
            super(itemView);
            backImageView = itemView.findViewById(R.id.item_keyboard_image);
            numberTextView = itemView.findViewById(R.id.item_keyboard_num_txt);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onKeyboardItemListener != null) {
                // The listener gets the adapter position, not the digit, so position 10 means 0
                // and position 9 means cancel.
                onKeyboardItemListener.onKeyboardItemClick(getAdapterPosition());
            }
        }
    }

    public interface OnKeyboardItemListener {
        void onKeyboardItemClick(int position);
    }

}
