/*
 * Mutable holder for three independent boolean flags used by the UI.
 */
package com.teltara.bluelink.kotlin.model.entity.auth;

public final class FeaturesUIData {
    private boolean checkedTC;
    private boolean tncFlag;

    private boolean isNonConnectedVehicle;

    /**
     * The parameter order (checkedTC, isNonConnectedVehicle, tncFlag) differs from the field
     * order, so positional callers must follow this signature.
     */
    public FeaturesUIData(boolean checkedTC, boolean isNonConnectedVehicle, boolean tncFlag) {
        this.checkedTC = checkedTC;
        this.isNonConnectedVehicle = isNonConnectedVehicle;
        this.tncFlag = tncFlag;
    }

    public final boolean getCheckedTC() {
        return this.checkedTC;
    }

    public final boolean getTncFlag() {
        return this.tncFlag;
    }

    /**
     * This getter and setNonConnectedVehicle both read and write the isNonConnectedVehicle field,
     * even though their names drop the "is" prefix in different ways.
     */
    public final boolean isNonConnectedVehicle() {
        return this.isNonConnectedVehicle;
    }

    public final void setCheckedTC(boolean checkedTC) {
        this.checkedTC = checkedTC;
    }

    public final void setNonConnectedVehicle(boolean isNonConnectedVehicle) {
        this.isNonConnectedVehicle = isNonConnectedVehicle;
    }

    public final void setTncFlag(boolean tncFlag) {
        this.tncFlag = tncFlag;
    }
}
