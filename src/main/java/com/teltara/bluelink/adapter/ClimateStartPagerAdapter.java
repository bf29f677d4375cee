/*
 * Feeds a ViewPager with one page per entry of the tempValFah string array, loaded once in the
 * constructor. Each page is inflated from item_climate_start, shows its string, starts with a
 * dimmed image and a hidden unit label, and is tagged with its position. The page view itself is
 * the key object handed back to the pager, which is what lets destroyItem and isViewFromObject
 * work on it directly.
 */
package com.teltara.bluelink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.teltara.bluelink.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ClimateStartPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> mList = new ArrayList<>();

    public ClimateStartPagerAdapter(Context context) {
        this.mList.clear();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The list is filled once here and never changed afterwards, so getCount and
        // getClimateCount always report the array length.
        this.mList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.tempValFah)));
    }

    public int getClimateCount() {
        return this.mList.size();
    }

    public Object instantiateItem(ViewGroup viewPager, int position) {
        View view = this.mInflater.inflate(R.layout.item_climate_start, null);
        ImageView imgView = (ImageView) view.findViewById(R.id.image);
        TextView txtView = (TextView) view.findViewById(R.id.text);
        TextView txtUnit = (TextView) view.findViewById(R.id.text_unit);
        txtView.setText(this.mList.get(position));
        // Every page starts dimmed to half opacity with its unit hidden, whatever its position.
        imgView.setAlpha(0.5f);
        txtUnit.setVisibility(View.INVISIBLE);
        // The Integer position tag lets callers find a page's view later by its index.
        view.setTag(Integer.valueOf(position));
        viewPager.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return this.mList.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated view itself as the key.
        return view == object;
    }
}
