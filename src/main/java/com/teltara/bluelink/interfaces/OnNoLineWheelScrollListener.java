package com.teltara.bluelink.interfaces;

import com.teltara.bluelink.component.NoLineWheelView;

/**
 * Wheel scrolled listener interface.
 */
public interface OnNoLineWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(NoLineWheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(NoLineWheelView wheel);
}
