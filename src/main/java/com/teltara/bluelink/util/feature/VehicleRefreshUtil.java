/*
 * Formats vehicle status data for display. The climate reading becomes a temperature with unit or
 * an OFF label, and a timestamp becomes a time followed by Today, Yesterday or a date.
 * getClimateStringValue decodes the air temperature through mappingResponseTemperature, which
 * looks up hex-coded values in the vehicle_tempC and vehicle_tempF arrays.
 */
package com.teltara.bluelink.util.feature;

import android.content.Context;
import android.text.TextUtils;

import com.dalsania.servermodule.model.VehicleStatus;
import com.dalsania.servermodule.model.response.VehicleStatusRes;
import com.teltara.bluelink.R;
import com.teltara.bluelink.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VehicleRefreshUtil {

    /**
     * Parse the climate status
     *
     * @param vehicleStatusRes VehicleStatusResponse
     * @return Climate status
     */
    public static String getClimateStringValue(Context context, VehicleStatusRes vehicleStatusRes) {
        // The OFF label is also returned when climate is on but no air temperature, or an empty
        // value, is reported. vehicleStatusRes and its VehicleStatus must be non-null, since both
        // are dereferenced.
        String climateStatus = context.getString(R.string.OFF_txt);
        VehicleStatus vehicleStatus = vehicleStatusRes.getVehicleStatus();
        if (vehicleStatus.isAirCtrlOn()) {
            if (vehicleStatus.getAirTemp() != null) {
                String climate = vehicleStatus.getAirTemp().getValue();
                StringBuilder unit = new StringBuilder();
                // Unit 0 picks the Celsius label and 1 the Fahrenheit label; any other unit leaves
                // the unit text empty.
                switch (vehicleStatus.getAirTemp().getUnit()) {
                    case 0:
                        unit.append(context.getResources().getString(R.string.temperature_c));
                        break;

                    case 1:
                        unit.append(context.getResources().getString(R.string.temperature_f));
                        break;
                }
                if (!TextUtils.isEmpty(climate)) {
                    // Uppercasing lets a lowercase "h" suffix pass the "H" test in
                    // mappingResponseTemperature.
                    climate = climate.toUpperCase();
                    climateStatus = mappingResponseTemperature(context.getApplicationContext(), climate, vehicleStatus.getAirTemp().getUnit(), unit.toString());
                }
            }
        } else {
            climateStatus = context.getString(R.string.OFF_txt);
        }
        return climateStatus;
    }

    /**
     * time is in epoch milliseconds, and days are compared as MM/dd/yy strings in the default time
     * zone. A value on the current day at 3:05 PM gives "Last Updated at 3:05 PM Today", and the
     * previous day gives "Yesterday". Any other day, including a future one, shows its MM/dd/yy
     * date.
     */
    public static String getLastUpdateTime(long time) {
        SimpleDateFormat formatterTime = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        Date dateOrigin = new Date(time);
        String updateTime = formatterTime.format(dateOrigin);

        SimpleDateFormat formatterDay = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();

        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DAY_OF_YEAR, -1);

        Calendar c3 = Calendar.getInstance();
        c3.setTime(dateOrigin);

        String currentDay = formatterDay.format(cal.getTime());
        String previousDay = formatterDay.format(c2.getTime());
        String dbDay = formatterDay.format(c3.getTime());

        String strDay;
        if (currentDay.equals(dbDay)) {
            strDay = "Today";
        } else if (previousDay.equals(dbDay)) {
            strDay = "Yesterday";
        } else {
            strDay = dbDay;
        }

        return String.format("Last Updated at %s %s", updateTime, strDay);
    }

    public static String mappingResponseTemperature(Context context, String climate, int temperature, String unit) {
        String temperatureString;
        // The text before the last H goes through StringUtils.hexToBinary and is used as a 1-based
        // index, so a decoded 3 picks element 2 of the array chosen by temperature (0 or 1).
        // Values without the H are returned as is, with no unit.
        if (climate.endsWith("H")) {
            int codeTemperature = StringUtils.hexToBinary(climate.substring(0, climate.lastIndexOf("H")));
            String[] stringArrayC = context.getResources().getStringArray(R.array.vehicle_tempC);
            String[] stringArrayF = context.getResources().getStringArray(R.array.vehicle_tempF);

            // An out-of-range code, arrays of unequal length, or a selector other than 0 or 1
            // gives an empty temperature, so the result is the unit text alone.
            if (stringArrayC.length == stringArrayF.length && codeTemperature > 0 && codeTemperature <= stringArrayC.length) {
                if (temperature == 0) {
                    temperatureString = stringArrayC[codeTemperature - 1];
                } else if (temperature == 1) {
                    temperatureString = stringArrayF[codeTemperature - 1];
                } else {
                    temperatureString = "";
                }
            } else {
                temperatureString = "";
            }
            return String.format("%s%s", temperatureString, unit);
        } else {
            return climate;
        }
    }

}
