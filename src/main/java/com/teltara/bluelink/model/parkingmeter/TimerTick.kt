/*
 * Plain holder with a null time string and false finish flag by default.
 */
package com.teltara.bluelink.model.parkingmeter

/**
 * One tick of the parking meter countdown, sent to CountDownHelper's listeners and on the event
 * bus. The finishing tick has isFinish true and no timeString.
 */
class TimerTick {
    var timeString: String? = null
    var isFinish: Boolean = false
}
