package com.teltara.bluelink.interfaces;

/**
 * Callbacks for refresh requests coming from remote or schedule actions.
 */
public interface OnVehicleRefreshListener {

	/**
	 * call back this method when refresh
	 */
	void onRefreshAction(boolean isRemoteAction);

	/**
	 * call back this method when refresh
	 */
	void onRefreshScheduleAction(boolean isReset);

}
