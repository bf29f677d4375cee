/*
 * Lists the remote vehicle commands, each pairing an ActionType value with a drawable resource and
 * a display label, plus UNKNOWN as a fallback. findById turns an ActionType value back into its
 * constant.
 */
package com.teltara.bluelink.model;

import com.dalsania.servermodule.model.wear.ActionType;
import com.teltara.bluelink.R;

/**
 * @class RemoteEnum
 * @descr remote control model for all remote control operate
 */
public enum RemoteEnum {
    /**
     * Resource 0 is not a valid Android resource id, so callers check for UNKNOWN before loading
     * its image.
     */
    UNKNOWN(-1, 0, "Unknown"),
    REMOTE_START( ActionType.REMOTE_START.getValue() , R.drawable.btn_remote_start, "Remote Start"),
    REMOTE_STOP(ActionType.REMOTE_STOP.getValue(), R.drawable.btn_remote_stop, "Remote Stop"),
    DOOR_LOCK(ActionType.REMOTE_LOCK.getValue(), R.drawable.btn_door_lock, "Door Lock"),
    DOOR_UNLOCK(ActionType.REMOTE_UNLOCK.getValue(), R.drawable.btn_door_unlock, "Door Unlock"),
    LIGHTS(ActionType.FLASH_LIGHTS.getValue(), R.drawable.btn_flash_lights, "Flash Lights"),
    HORN_LIGHTS(ActionType.HORN_LIGHTS.getValue(), R.drawable.btn_horn_lights, "Horn/Lights"),
    START_CHARGE(ActionType.START_CHARGE.getValue(), R.drawable.btn_start_charge, "Charge Start"),
    STOP_CHARGE(ActionType.STOP_CHARGE.getValue(), R.drawable.btn_stop_charge, "Charge Stop"),
    CLIMATE_ON(ActionType.CLIMATE_ON.getValue(), R.drawable.btn_climate_on, "Climate On"),
    CLIMATE_OFF(ActionType.CLIMATE_OFF.getValue(), R.drawable.btn_climate_off, "Climate Off"),
    CAR_FINDER(ActionType.CAR_FINDER.getValue(), R.drawable.btn_car_finder, "Locating Vehicle");

    private int res;
    private int id;
    private String name;

    /**
     * Arguments come in id, resource, label order, which differs from the field order above.
     * Swapping the two ints still compiles but mixes them up.
     */
    RemoteEnum(int id, int res, String name) {
        this.res = res;
        this.id = id;
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the display label, not the constant name: REMOTE_START.getName() is "Remote Start"
     * while name() is "REMOTE_START".
     */
    public String getName() {
        return name;
    }

    /**
     * Compares the id against each ActionType value in turn and returns the first match. For
     * example, ActionType.CAR_FINDER.getValue() yields CAR_FINDER. UNKNOWN is never matched by id
     * and is only reached as the fallback.
     */
    public static RemoteEnum findById(int id){
        return  id == ActionType.REMOTE_START.getValue()?
                REMOTE_START : (id == ActionType.REMOTE_STOP.getValue()?
                REMOTE_STOP : (id == ActionType.REMOTE_LOCK.getValue()?
                DOOR_LOCK : (id == ActionType.REMOTE_UNLOCK.getValue()?
                DOOR_UNLOCK : (id == ActionType.FLASH_LIGHTS.getValue()?
                LIGHTS : (id == ActionType.HORN_LIGHTS.getValue()?
                HORN_LIGHTS : (id == ActionType.START_CHARGE.getValue()?
                START_CHARGE : (id == ActionType.STOP_CHARGE.getValue()?
                STOP_CHARGE : (id == ActionType.CLIMATE_OFF.getValue()?
                CLIMATE_OFF : (id ==ActionType.CLIMATE_ON.getValue()?
                CLIMATE_ON : (id ==ActionType.CAR_FINDER.getValue() ?
                CAR_FINDER : UNKNOWN
                        ))))))))));
    }
}
