/*
 * Holds heat, defrost and air-control flags plus a duration and a temperature, each with its own
 * unit string, as a plain serializable bean. toString renders the whole object as JSON through
 * Gson.
 */
package com.teltara.bluelink.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * @class EngineStatus  is the entity of the engine status
 */
public class EngineStatus implements Serializable {

    private boolean mHeatServiceStatus;
    private boolean mDefrosStatus;
    private int mEngineDurationNum;
    /**
     * Stored as text while the duration is an int. No setter checks ranges or formats.
     */
    private String mTemperatureNum;
    private String mEngineDurationUnit;
    private String mTemperatureUnit;
    private boolean mAirControlChecked;

    public boolean isHeatServiceStatus() {
        return mHeatServiceStatus;
    }

    public void setHeatServiceStatus(boolean heatServiceStatus) {
        this.mHeatServiceStatus = heatServiceStatus;
    }

    public boolean isDefrosStatus() {
        return mDefrosStatus;
    }

    public void setDefrosStatus(boolean defrosStatus) {
        this.mDefrosStatus = defrosStatus;
    }

    public int getEngineDurationNum() {
        return mEngineDurationNum;
    }

    public void setEngineDurationNum(int engineDurationNum) {
        this.mEngineDurationNum = engineDurationNum;
    }

    public String getTemperatureNum() {
        return mTemperatureNum;
    }

    public void setTemperatureNum(String temperatureNum) {
        this.mTemperatureNum = temperatureNum;
    }

    public String getEngineDurationUnit() {
        return mEngineDurationUnit;
    }

    public void setEngineDurationUnit(String engineDurationUnit) {
        this.mEngineDurationUnit = engineDurationUnit;
    }

    public String getTemperatureUnit() {
        return mTemperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.mTemperatureUnit = temperatureUnit;
    }

    public boolean isAirControlChecked() {
        return mAirControlChecked;
    }

    public void setAirControlChecked(boolean airControlChecked) {
        this.mAirControlChecked = airControlChecked;
    }

    /**
     * Gson uses the field names as keys by default, so the output reads like
     * {"mHeatServiceStatus":false,"mEngineDurationNum":10,...}. Null strings, such as an unset
     * unit, are left out.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
