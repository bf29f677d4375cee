/*
 * Names three states, START, RESET and FINISH, with no fields or methods.
 */
package com.teltara.bluelink.model.parkingmeter;

public enum Status {
	START, RESET, FINISH
}
