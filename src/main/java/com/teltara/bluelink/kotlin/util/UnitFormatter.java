/*
 * Turns integer unit codes into converted distances and display labels through a stateless
 * singleton. The codes differ between methods: 0 means feet in convertDistance but km in
 * distanceUnit.
 */
package com.teltara.bluelink.kotlin.util;

public final class UnitFormatter {
    public static final UnitFormatter INSTANCE = new UnitFormatter();

    private UnitFormatter() {
    }

    // Converts a distance given in feet (0), km (1), meters (2) or miles (3) to whole miles.
    public final int convertDistance(double distance, int unit) {
        // Casting truncates, so 5280 feet × 0.000189394 ≈ 1.0000003 gives 1, and 1.5 km × 0.621371
        // ≈ 0.93 gives 0.
        if (unit != 0) {
            if (unit != 1) {
                if (unit != 2) {
                    if (unit != 3) {
                        return 0;
                    }
                    return (int) distance;
                }
                return (int) (distance * 0.000621371d);
            }
            return (int) (distance * 0.621371d);
        }
        return (int) (distance * 0.000189394d);
    }

    public final String distanceUnit(Integer unitSetting) {
        return (unitSetting != null && unitSetting.intValue() == 0) ? "km" : "miles";
    }

    public final String distanceUnitAbbreviation(int unit) {
        if (unit != 0) {
            // Code 3 and any unknown code both yield "mi".
            return unit != 1 ? unit != 2 ? "mi" : "meter" : "km";
        }
        return "feet";
    }

    public final String distanceUnitName(int count, int unit) {
        if (unit != 0) {
            // A count of 0 or 1 stays singular, and km is never pluralised.
            return unit != 1 ? unit != 2 ? unit != 3 ? "" : count > 1 ? "miles" : "mile" : count > 1 ? "meters" : "meter" : "km";
        }
        return count > 1 ? "feet" : "foot";
    }

    public final String fuelEconomyUnit(Integer unitSetting) {
        // Null or any other code gives "mpg".
        return (unitSetting != null && unitSetting.intValue() == 0) ? "km_l/" : (unitSetting != null && unitSetting.intValue() == 1) ? "L_100km" : "mpg";
    }

    public final String reminderIntervalLabel(int minutes) {
        // The argument is a 1–3 selector, not a minute count: 2 gives "20 Minutes", and anything
        // else gives "".
        return minutes != 1 ? minutes != 2 ? minutes != 3 ? "" : "30 Minutes" : "20 Minutes" : "10 Minutes";
    }
}
