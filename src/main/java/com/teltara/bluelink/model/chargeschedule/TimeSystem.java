/*
 * Holds an hour and a minute that anyone can read but only protected setters can change; neither
 * setter checks a range, and both values start at 0.
 */
package com.teltara.bluelink.model.chargeschedule;

public class TimeSystem {
	private int hour;
	private int minute;

	public final int getHour() {
		return hour;
	}

	protected final void setHour(final int hour) {
		this.hour = hour;
	}

	public final int getMinute() {
		return minute;
	}

	protected final void setMinute(final int minute) {
		this.minute = minute;
	}

}
