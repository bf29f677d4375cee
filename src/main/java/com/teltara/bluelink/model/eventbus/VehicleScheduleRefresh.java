/*
 * Serializable event object that carries one force-update flag for schedule refreshes, set in the
 * constructor and read back through isForceUpdate.
 */
package com.teltara.bluelink.model.eventbus;

import java.io.Serializable;

public class VehicleScheduleRefresh implements Serializable {
    private boolean isForceUpdate = false;

    public VehicleScheduleRefresh(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }
}
