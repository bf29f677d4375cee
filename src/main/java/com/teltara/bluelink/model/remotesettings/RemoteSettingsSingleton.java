/*
 * Holds one shared, lazily created set of remote climate settings, with climate on, defrost off
 * and temperature "72" by default. getInstance is synchronized so concurrent first calls still
 * create a single instance. The setters are not synchronized, and any caller sees changes made
 * through any other caller.
 */
package com.teltara.bluelink.model.remotesettings;

/** This is singleton remote settings class*/
public class RemoteSettingsSingleton {

    private static RemoteSettingsSingleton INSTANCE = null;

    private boolean isClimateOn = true;
    private boolean isDefrost = false;
    /**
     * The temperature is stored as text, not as a number.
     */
    private String tempValue = "72";

    //return single instance of RemoteSettings class
    public static synchronized RemoteSettingsSingleton getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new RemoteSettingsSingleton();
        }
        return INSTANCE;
    }

    public boolean isClimateOn() {
        return isClimateOn;
    }

    public void setClimateOn(boolean climateOn) {
        isClimateOn = climateOn;
    }

    public boolean isDefrost() {
        return isDefrost;
    }

    public void setDefrost(boolean defrost) {
        isDefrost = defrost;
    }

    public String getTempValue() {
        return tempValue;
    }

    public void setTempValue(String tempValue) {
        this.tempValue = tempValue;
    }
}
