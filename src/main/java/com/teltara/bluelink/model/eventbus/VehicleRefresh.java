/*
 * Serializable event object that carries one force-update flag, set in the constructor and read
 * back through isForceUpdate.
 */
package com.teltara.bluelink.model.eventbus;

import java.io.Serializable;

public class VehicleRefresh implements Serializable {
    private boolean isForceUpdate = false;

    public VehicleRefresh(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }
}
