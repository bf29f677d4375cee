/*
 * Mirrors a list of day names onto seven day views inside one layout by toggling their selected
 * state, and dims that layout to show whether it is enabled. The constructor looks up all seven
 * views once. setSelectedDays then clears every view through resetDaySelect before marking the
 * matching days, so each call replaces the previous selection. arrayToString is a static helper
 * that joins a day list into one string.
 */
package com.teltara.bluelink.helper;

import android.view.View;
import android.widget.TextView;

import com.teltara.bluelink.R;

import java.util.List;

public class AEWeekdaysViewHelper {
    private View weekdaysLayout;
    private TextView mondayImageView;
    private TextView tuesdayImageView;
    private TextView wednesdayImageView;
    private TextView thursdayImageView;
    private TextView fridayImageView;
    private TextView saturdayImageView;
    private TextView sundayImageView;

    /**
     * Each day view is found once here and reused by every later select or reset call.
     */
    public AEWeekdaysViewHelper(View weekdaysLayout) {
        this.weekdaysLayout = weekdaysLayout;
        mondayImageView = weekdaysLayout.findViewById(R.id.aeschedule_item_M);
        tuesdayImageView = weekdaysLayout.findViewById(R.id.aeschedule_item_T1);
        wednesdayImageView = weekdaysLayout.findViewById(R.id.aeschedule_item_W);
        thursdayImageView = weekdaysLayout.findViewById(R.id.aeschedule_item_T2);
        fridayImageView = weekdaysLayout.findViewById(R.id.aeschedule_item_F);
        saturdayImageView = weekdaysLayout.findViewById(R.id.aeschedule_item_S2);
        sundayImageView = weekdaysLayout.findViewById(R.id.aeschedule_item_S1);
    }

    /**
     * A null list leaves the current selection as it is, while an empty list clears every day.
     * Names match ignoring case, so "MONDAY" selects the Monday view. Unknown or repeated names
     * have no extra effect.
     */
    public void setSelectedDays(List<String> selectedDays){
        if(selectedDays != null){
            resetDaySelect();
            for(String days: selectedDays){
                if ("Monday".equalsIgnoreCase(days)) {
                    mondayImageView.setSelected(true);
                } else if ("Tuesday".equalsIgnoreCase(days)) {
                    tuesdayImageView.setSelected(true);
                } else if ("Wednesday".equalsIgnoreCase(days)) {
                    wednesdayImageView.setSelected(true);
                } else if ("Thursday".equalsIgnoreCase(days)) {
                    thursdayImageView.setSelected(true);
                } else if ("Friday".equalsIgnoreCase(days)) {
                    fridayImageView.setSelected(true);
                } else if ("Saturday".equalsIgnoreCase(days)) {
                    saturdayImageView.setSelected(true);
                } else if ("Sunday".equalsIgnoreCase(days)) {
                    sundayImageView.setSelected(true);
                }
            }
        }
    }


    /**
     * Joins the names with no separator, so ["Monday", "Friday"] gives "MondayFriday". Null or
     * empty input gives an empty string.
     */
    public static String arrayToString(List<String> selectedDays){
        StringBuilder buffer = new StringBuilder();
        if(selectedDays != null && !selectedDays.isEmpty()){
            for(int i = 0; i < selectedDays.size(); i++){
                buffer.append(selectedDays.get(i));
            }
        }
        return buffer.toString();
    }

    private void resetDaySelect(){
        mondayImageView.setSelected(false);
        tuesdayImageView.setSelected(false);
        wednesdayImageView.setSelected(false);
        thursdayImageView.setSelected(false);
        fridayImageView.setSelected(false);
        saturdayImageView.setSelected(false);
        sundayImageView.setSelected(false);
    }

    /**
     * Changes only the layout's opacity, full when enabled and half when not. Nothing else about
     * the views is touched here.
     */
    public void setEnableViews(boolean enabled){
        weekdaysLayout.setAlpha(enabled ? 1f : 0.5f);

    }
}
