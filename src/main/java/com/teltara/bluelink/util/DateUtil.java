/*
 * Converts a UTC car-finder timestamp such as 2014-02-14T08:02:16Z into a short display string, or
 * an empty string for empty or unparseable input.
 */
package com.teltara.bluelink.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static String formatCarFinderTime(String carFinderTime) {
        if(TextUtils.isEmpty(carFinderTime))
        {
            return "";
        }
        String formatCarTime = carFinderTime.replace("T", " ").replace("Z", "");
        Date d = new Date();
        SimpleDateFormat receiveFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        receiveFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            d = receiveFormat.parse(formatCarTime);
            // Parsing uses GMT, but this output format uses the device's default time zone, so
            // 2014-02-14T08:02:16Z prints as 8:02 AM 02/14/14 on a GMT device.
            SimpleDateFormat sendFormat = new SimpleDateFormat("h:mm aa MM/dd/yy", Locale.ENGLISH);
            String formatedTime = sendFormat.format(d);
            return formatedTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
