/*
 * A mutable holder for one action string; null until set.
 */
package com.teltara.bluelink.model.parkingmeter

/**
 * Posted on the event bus when a parking timer is started or stopped (ParkingAlarms); action is
 * the "com.teltara.bluelink.Home.Parking_receiver_*" name that the home screens switch on.
 */
class ParkingMessenger {
    var action: String? = null
}
