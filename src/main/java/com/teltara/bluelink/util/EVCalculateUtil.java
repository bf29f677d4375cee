/*
 * Static helpers for electric-vehicle screens. They classify the selected vehicle in UserInfo by
 * EV status and model, and convert remaining-time and distance values in EVUnit objects into
 * milliseconds or display strings. They also parse server UTC timestamps into epoch milliseconds,
 * render those as relative labels, and map charge levels and plug types to icons and text.
 * getRemainTimeString builds on getRemainTime, and getEVStatusTimeLong delegates to
 * getEVStatusTimeLongFromStage; the other helpers are independent.
 */
package com.teltara.bluelink.util;

import com.dalsania.servermodule.model.EVUnit;
import com.dalsania.servermodule.model.EnrolledVehicleDetail;
import com.dalsania.servermodule.model.VehicleDetails;
import com.teltara.bluelink.R;
import com.teltara.bluelink.model.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EVCalculateUtil
{
    /**
     * True only when the selected vehicle's EV status is "E", ignoring case; when no vehicle is
     * selected, a newly constructed detail object is checked instead.
     */
    public static boolean isAEVehicle() {
        boolean isAEVehicle = false;
        EnrolledVehicleDetail enrolledVehicleDetail = UserInfo.getInstance().getSelectedVehicleDetail();
        if (enrolledVehicleDetail == null) {
            enrolledVehicleDetail = new EnrolledVehicleDetail();
        }
        String isEVStr = enrolledVehicleDetail.getVehicleDetails().getEvStatus();
        if (isEVStr != null && "E".equalsIgnoreCase(isEVStr)) {
            isAEVehicle = true;
        }
        return isAEVehicle;
    }

    /**
     * True only when the model code is OSEV and the EV status is E, each compared without regard
     * to case.
     */
    public static boolean isOSEVStatus()
    {
        boolean isOSVEStatus = false;
        VehicleDetails vehicleDetails = UserInfo.getInstance().getSelectedVehicleDetail().getVehicleDetails();

        if("OSEV".equalsIgnoreCase(vehicleDetails.getHmaModel()) &&
                "E".equalsIgnoreCase(vehicleDetails.getEvStatus()))
        {
            isOSVEStatus = true;
        }
        return isOSVEStatus;
    }

    /**
     * Uses the same lookup as isAEVehicle but matches EV status "Y", so no single status value
     * makes a vehicle both AE and PHEV.
     */
    public static boolean isPHEVehicle() {
        boolean isPHEVehicle = false;
        EnrolledVehicleDetail enrolledVehicleDetail = UserInfo.getInstance().getSelectedVehicleDetail();
        if (enrolledVehicleDetail == null) {
            enrolledVehicleDetail = new EnrolledVehicleDetail();
        }
        String isEVStr = enrolledVehicleDetail.getVehicleDetails().getEvStatus();
        if (isEVStr != null && "Y".equalsIgnoreCase(isEVStr)) {
            isPHEVehicle = true;
        }
        return isPHEVehicle;
    }
    
    /**
     * Converts an EVUnit to milliseconds. Unit 0 is multiplied by 3600 and unit 1 by 60 to get
     * seconds, unit 3 is taken as seconds, and the result is then multiplied by 1000. For example,
     * unit 1 with value 5 gives 300 s, returned as 300000. A null input or an unlisted unit
     * returns 0.
     */
    public static long getRemainTime(EVUnit remaingTime) {
        long remainValue = 0;
        if (remaingTime != null) {
            switch (remaingTime.getUnit()) {
                case 0:
                    remainValue = (long) remaingTime.getValue() * 60 * 60;
                    break;
                case 1:
                    remainValue = (long) remaingTime.getValue() * 60;
                    break;
                case 2:
                    // returned as is, without conversion
                    return (long) remaingTime.getValue();
                case 3:
                    remainValue = (long) remaingTime.getValue();
                    break;
            }
        }
        return remainValue*1000;
    }

    /**
     * Formats the duration as HH:MM from whole hours and minutes. Hours are zero-padded to two
     * digits but never cut, so 125 hours prints as 125.
     */
    public static String getRemainTimeString(EVUnit remaingTime) {
        long millisecond = getRemainTime(remaingTime);
        long hours = millisecond / (60 * 60 * 1000);
        long minute = (millisecond % (60 * 60 * 1000)) / (60 * 1000);
        //round up any partial minute
        long second = (millisecond % (60 * 1000))/1000;
        long msec = (millisecond %(1000));
        // For example, unit 3 with value 90 gives 90000 ms, which is 0 h, 1 min and 30 s; the
        // leftover seconds raise it to 00:02. Exactly 7200000 ms prints as 02:00.
        if((second > 0 && second <=59) || msec != 0)
        {
            minute = minute + 1;
        }

        StringBuffer time = new StringBuffer();
        String hValStr = String.valueOf(hours);
        if (hValStr.length() < 2) {
            time.append("0" + hValStr);
        } else {
            time.append(hValStr);
        }
        time.append(":");
        String mValStr = String.valueOf(minute);
        if (mValStr.length() < 2) {
            time.append("0" + mValStr);
        } else {
            time.append(mValStr);
        }
        return time.toString();
    }

    public static String getDistanceMileRange(EVUnit remainMileDistance) {
        StringBuffer distance = new StringBuffer();
        // Appends the value cast to int, a space and a label chosen by the unit code; an unlisted
        // code yields an empty string.
        switch (remainMileDistance.getUnit()) {
            case 0:
                distance.append((int) remainMileDistance.getValue());
                distance.append(" ");
                distance.append("feet");
                break;
            case 1:
                distance.append((int) remainMileDistance.getValue());
                distance.append(" ");
                distance.append("km");
                break;
            case 2:
                distance.append((int) remainMileDistance.getValue());
                distance.append(" ");
                distance.append("m");
                break;
            case 3://mile
                distance.append((int) remainMileDistance.getValue());
                distance.append(" ");
                distance.append("mi");
                break;
        }
        return distance.toString();
    }

    /**
     * Same as getDistanceMileRange except for unit 3, which spells out mile or miles: value 1
     * gives "1 mile" and value 2 gives "2 miles".
     */
    public static String getDistanceWidgetMileRange(EVUnit remainMileDistance) {
        StringBuilder distance = new StringBuilder();
        switch (remainMileDistance.getUnit()) {
            case 0:
                distance.append((int) remainMileDistance.getValue());
                distance.append(" ");
                distance.append("feet");
                break;
            case 1:
                distance.append((int) remainMileDistance.getValue());
                distance.append(" ");
                distance.append("km");
                break;
            case 2:
                distance.append((int) remainMileDistance.getValue());
                distance.append(" ");
                distance.append("m");
                break;
            case 3://mile
                int distanceUnit = (int) remainMileDistance.getValue();
                distance.append(distanceUnit);
                distance.append(" ");
                distance.append(distanceUnit > 1 ? "miles" : "mile");
                break;
        }
        return distance.toString();
    }

    /**
     * example: 2014-02-14T08:02:16Z -> to long
     *
     * @param evFromTime is UTC time
     * @return the time in milliseconds, or 0 if it cannot be parsed
     */
    public static long getEVStatusTimeLong(String evFromTime) {
        return getEVStatusTimeLongFromStage(evFromTime);
    }

    /**
     * example: 2014-02-14T08:02:16Z -> to long
     *
     * @param evTime is UTC time
     * @return the time in milliseconds, or 0 if it cannot be parsed
     */
    public static long getEVStatusTimeLongFromStage(String evTime) {
        // Stays 0 for null input or when neither pattern matches.
        long dateLong = 0;
        if (evTime != null) {
            String formatCarTime = evTime.replace("T", " ").replace("Z", "");
            Date d = new Date();
            SimpleDateFormat receiveFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            receiveFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Strict parsing makes the fallback work: a lenient parser would accept 02-14-2014
            // 08:02:16 under this pattern and roll the out-of-range fields into a wrong date
            // instead of throwing.
            receiveFormat.setLenient(false);
            try {
                // For 2014-02-14T08:02:16Z, the cleaned text 2014-02-14 08:02:16 in GMT yields
                // 1392364936000.
                d = receiveFormat.parse(formatCarTime);
                dateLong = d.getTime();
            } catch (ParseException e) {
                // The second attempt reads month-day-year order, also in GMT; this formatter keeps
                // the default lenient mode.
                receiveFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.ENGLISH);
                receiveFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    d = receiveFormat.parse(formatCarTime);
                    dateLong = d.getTime();
                } catch (ParseException e1) {
                }
            }
        }
        return dateLong;
    }

    /**
     * @param updateTime
     * @return example: 02:54 AM Yesterday, or 02:54 AM 02/14/14 for older dates
     */
    public static String getLastUpdateTime(long updateTime) {
        // Labels come from comparing MM/dd/yy strings in the device's default time zone, so an
        // update just after local midnight counts as Today. Any other date, future dates included,
        // gets its own date appended.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        Date updateDate = new Date(updateTime);
        String timeStr = timeFormat.format(updateDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);
        Calendar today = Calendar.getInstance();
        Calendar yesteday = Calendar.getInstance();
        yesteday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar updateCalandar = Calendar.getInstance();
        updateCalandar.setTime(updateDate);
        String todayStr = dateFormat.format(today.getTime());
        String yestodayStr = dateFormat.format(yesteday.getTime());
        String updateStr = dateFormat.format(updateCalandar.getTime());
        if (todayStr.equals(updateStr)) {
            timeStr = timeStr + " Today";
        } else if (yestodayStr.equals(updateStr)) {
            timeStr = timeStr + " Yesterday";
        } else {
            timeStr = timeStr + " " + updateStr;
        }

        return timeStr;
    }

    /**
     * Get the battery drawable for an AE vehicle charge value; negative means charging
     */
    public static int getAEChargeIconByValue(int chargeValue)
    {
        // Values above 100 match no band and keep this one-bar default.
        int chargeDrawable = R.drawable.bl_aeev_home_batter_1bar_icn;

        if (chargeValue < 0)
        {
            chargeDrawable = R.drawable.bl_aeev_home_battery_charging_icn;
        }
        else if(chargeValue>=0 && chargeValue<=33)
        {
            chargeDrawable = R.drawable.bl_aeev_home_batter_1bar_icn;
        }
        else if(chargeValue>=34 && chargeValue<=65)
        {
            chargeDrawable = R.drawable.bl_aeev_home_battery_2bars_icn;
        }
        else if(chargeValue>=66 && chargeValue<=89)
        {
            chargeDrawable = R.drawable.bl_aeev_home_battery_3bars_icn;
        }
        else if(chargeValue>=90 && chargeValue<=100)
        {
            chargeDrawable = R.drawable.bl_aeev_home_battery_4bars_icn;
        }
        return chargeDrawable;
    }

    public static String getChargeVoltageByPlugin(int pluginType)
    {
        // Plug types other than 1, 2 and 3 keep "0V", the same text as type 0.
        String result = "0V";
        switch (pluginType)
        {
            case 0:
                result = "0V";
                break;
            case 1:
                result = "Rapid";
                break;
            case 2:
                result = "240V";
                break;
            case 3:
                result = "120V";
                break;

        }
        return result;
    }
    
    public static boolean isLowBatteryValue(int chargeValue)
    {
        // Uses the same 0 to 33 range as the one-bar icon band in getAEChargeIconByValue; negative
        // (charging) values are not counted as low.
        return chargeValue >= 0 && chargeValue <= 33;
    }

}
