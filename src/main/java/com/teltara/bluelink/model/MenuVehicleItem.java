/*
 * Pairs a row's title and icon resource id with the enrolled vehicle it represents, so a picked
 * row leads straight to its vehicle details.
 */
package com.teltara.bluelink.model;

import com.dalsania.servermodule.model.EnrolledVehicleDetail;

/**
 * One vehicle of the watch's vehicle switcher, with the enrolled vehicle it stands for.
 */
public class MenuVehicleItem {

    private String title;
    private int icon;
    /**
     * Null until setEnrolledVehicleDetail is called; the row keeps whatever object it is given.
     */
    private EnrolledVehicleDetail enrolledVehicleDetail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public EnrolledVehicleDetail getEnrolledVehicleDetail() {
        return enrolledVehicleDetail;
    }

    public void setEnrolledVehicleDetail(EnrolledVehicleDetail enrolledVehicleDetail) {
        this.enrolledVehicleDetail = enrolledVehicleDetail;
    }
}
