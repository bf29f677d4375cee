/*
 * Reports a click on a waypoint item, with the clicked view and its position.
 */
package com.teltara.bluelink.kotlin.ui.map.waypoint;

import android.view.View;

public interface WaypointItemClickListener {
    void onItemClick(View view, int position);
}
