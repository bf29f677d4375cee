package com.dalsania.servermodule.api;

import android.text.TextUtils;

import com.dalsania.servermodule.constant.APIConstant;
import com.dalsania.servermodule.model.HeaderInfo;
import com.dalsania.servermodule.model.LoggerHeader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * This class provides all the headers required for webservices
 */
public class RemoteHttpHeader {

    /**
     * @return Offset of the device time zone from UTC in whole hours.
     */
    public static String getOffset() {
        // Integer division by 3,600,000 ms truncates toward zero, so half-hour zones lose their
        // fraction. UTC+5:30 gives 19,800,000 / 3,600,000 = 5, and UTC-3:30 gives -12,600,000 /
        // 3,600,000 = -3. The offset is taken for the current instant, so daylight saving is
        // included: a zone at UTC-8 reports "-8" in winter and "-7" in summer. Zones west of UTC
        // get a leading minus.
        return String.valueOf(Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60));
    }

    /**
     * @param requestCount request id sent with the logging headers
     * @param loggerHeader device and app details used to trace the app issues
     * @return Headers which are required for logging of the service requests in the backend.
     */
    private static Headers getLoggerHeaders(int requestCount, LoggerHeader loggerHeader) {
        // Every method starts from a fresh builder, so no header carries over from one request to
        // the next.
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // A null loggerHeader gives an empty header set. Callers that merge this result into their
        // own builder then add nothing and still send their service headers.
        if (loggerHeader != null) {
            // A new formatter is made on every call because SimpleDateFormat keeps mutable state
            // and cannot be shared between interceptor threads. Its zone is set to UTC, so the
            // time matches the trailing Z. Locale.ENGLISH keeps the digits ASCII whatever the
            // device language.
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Every value is read from loggerHeader at call time. Featureusage_time is the moment
            // this set is built. requestId is the caller's counter in plain decimal, so 42 becomes
            // "42"; this method does not change or increment it.
            builder.header("appType", loggerHeader.getAppName())
                    .header("appVersion", loggerHeader.getAppVersionName())
                    .header("osType", "ANDROID")
                    .header("osVersion", loggerHeader.getOsVersion())
                    .header("deviceId", loggerHeader.getDeviceId())
                    .header("deviceName", loggerHeader.getDeviceName())
                    .header("deviceMeid", loggerHeader.getDeviceMeid())
                    .header("Featureusage_time", dateFormat.format(new Date()))
                    .header("requestId", "" + requestCount);
            // The Location header is added only when a location is known; otherwise it is left out
            // of the set.
            if (loggerHeader.getLocation() != null) {
                // Locale.ENGLISH forces a dot as the decimal separator. Under a locale with
                // decimal commas, the comma between latitude and longitude would become ambiguous.
                // %f prints six decimals, so latitude 48.1 and longitude 11.58 become
                // "48.100000,11.580000".
                builder.header("Location", String.format(Locale.ENGLISH, "%f,%f",
                        loggerHeader.getLocation().getLatitude(),
                        loggerHeader.getLocation().getLongitude()));
            }
        }
        return builder.build();
    }

    /**
     * @param loggerHeader device and app details used to trace the app issues
     * @return Headers which are required for logging of the service requests in the backend.
     */
    private static Headers getH2LoggerHeaders(LoggerHeader loggerHeader) {
        // Carries the same app and device fields as getLoggerHeaders but no usage time, request id
        // or location. A null loggerHeader again gives an empty set.
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        if (loggerHeader != null) {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            builder.header("appType", loggerHeader.getAppName())
                    .header("appVersion", loggerHeader.getAppVersionName())
                    .header("osType", "ANDROID")
                    .header("osVersion", loggerHeader.getOsVersion())
                    .header("deviceId", loggerHeader.getDeviceId())
                    .header("deviceName", loggerHeader.getDeviceName())
                    .header("deviceMeid", loggerHeader.getDeviceMeid());
        }
        return builder.build();
    }

    /**
     * @return Headers required for PIN verification service.
     */
    public static Request getPINHeader(Interceptor.Chain chain, String previousPin, String authToken) {
        // PIN verification sends only these three headers, and previousPin is passed as given with
        // no empty check.
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("blueLinkServicePin", previousPin)
                .header("access_token", authToken);
        Headers headers = builder.build();
        // Request.Builder.headers removes every header the incoming request already carried and
        // puts this set in their place, so a header added earlier to chain.request() is lost. The
        // method, URL and body of the original request are kept. Every method below ends the same
        // way, so each request carries only the headers built in that method.
        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for change PIN service.
     */
    public static Request getChangePINHeader(Interceptor.Chain chain, String authToken) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // timestamp is epoch milliseconds as a decimal string, read once while the builder is
        // filled.
        builder.header("client_secret", APIConstant.CLIENT_SECRET)
                .header("client_id", APIConstant.CLIENT_ID)
                .header("timestamp", System.currentTimeMillis() + "")
                .header("access_token", authToken)
                .header("From", "SPA");

        Headers headers = builder.build();
        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for login service
     */
    public static Request getLoginHeader(Interceptor.Chain chain, String deviceId) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // time_of_event is epoch milliseconds read when this method runs, so every call gets a
        // fresh value. deviceId is passed as given.
        builder.header("client_secret", APIConstant.CLIENT_SECRET)
                .header("client_id", APIConstant.CLIENT_ID)
                .header("device_id", deviceId)
                .header("time_of_event", String.valueOf(System.currentTimeMillis()));

        Headers headers = builder.build();
        return chain.request().newBuilder().headers(headers).build();
    }


    /**
     * @return Headers required for enrollment service
     */
    public static Request getEnrollmentHeader(Interceptor.Chain chain, String authToken) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // The pattern yields exactly 14 digits with no separators, year through seconds, using the
        // 24-hour HH.
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        // Pinned to GMT, so payLoadGenerated does not depend on the device zone. Two devices in
        // different zones produce the same string for the same instant.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String payLoadGenerated = dateFormat.format(new Date());
        // includeNonConnectedVehicles is always "Y". authToken is passed as given, with no null
        // check.
        builder.header("access_token", authToken).header("client_id", APIConstant.CLIENT_ID).header("payLoadGenerated", payLoadGenerated)
                .header("includeNonConnectedVehicles", "Y");
        Headers headers = builder.build();
        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for fetch all features service.
     */
    public static Request getFeaturesHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // headerInfo must be non-null and have a selected vehicle with details. A null anywhere
        // along getSelectedVehicleDetail().getVehicleDetails() throws NullPointerException before
        // any request is built. The same precondition holds for every method below that reads gen,
        // registrationId, brandIndicator or evStatus.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("client_id", APIConstant.CLIENT_ID)
                .header("CLIENT_SECRET", APIConstant.CLIENT_SECRET)
                .header("vin", String.valueOf(headerInfo.getVin()))
                .header("from", "SPA")
                .header("language", "0")
                .header("offset", getOffset())
                .header("loginId", headerInfo.getUserName())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid());

        Headers headers = builder.build();
        return chain.request().newBuilder().headers(headers).build();
    }


    /**
     * @return Headers required for registering GCM Id with server.
     */
    public static Request getGCMReigsterHeader(Interceptor.Chain chain, String vin, String authToken) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // A null authToken or vin becomes an empty string, so both headers are always added. No
        // other method in this class guards these two values.
        builder.header("access_token", authToken == null ? "" : authToken)
                .header("client_id", APIConstant.CLIENT_ID)
                .header("vin", vin == null ? "" : vin)
                .header("from", "SPA")
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();
        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for About and FAQ service.
     */
    public static Request getAboutFAQHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Only the VIN comes from headerInfo, and no access_token is added. Nothing from the
        // selected vehicle is read, so this needs no vehicle details.
        builder.header("VIN", String.valueOf(headerInfo.getVin()))
                .header("From", "SPA")
                .header("CLIENT_ID", APIConstant.CLIENT_ID)
                .header("CLIENT_SECRET", APIConstant.CLIENT_SECRET)
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for H2 Search.
     */
    public static Request getSearchH2Headers(Interceptor.Chain chain, HeaderInfo headerInfo,
                                             int requestCount, LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // The H2 logger headers go in first and the service headers follow. The request id and
        // location that getLoggerHeaders would add are not part of this set, and requestCount is
        // not read here.
        builder.headers(getH2LoggerHeaders(loggerHeader)).header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("From", "SPA")
                .header("CLIENT_ID", APIConstant.CLIENT_ID)
                .header("language", "0")
                .header("offset", getOffset())
                .header("to", "EVS")
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid());
        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for dealer services.
     */
    public static Request getDealerHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // getVin() is passed directly here without String.valueOf. No selected vehicle is read, so
        // this request can be built before any vehicle details exist.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("VIN", headerInfo.getVin())
                .header("userId", headerInfo.getUserName())
                .header("From", "SPA")
                .header("CLIENT_ID", APIConstant.CLIENT_ID)
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for Send to Car service in GIS.
     */
    public static Request getSend2CarHeaders(Interceptor.Chain chain, HeaderInfo headerInfo,
                                             int requestCount, LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Logger headers go first, built with requestCount. If getVin() returns null,
        // String.valueOf writes the text "null", so VIN and APPCLOUD-VIN are still added, and both
        // always carry the same value.
        builder.headers(getLoggerHeaders(requestCount, loggerHeader)).header("access_token", headerInfo.getAuthToken())
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("From", "SPA")
                .header("CLIENT_ID", APIConstant.CLIENT_ID)
                .header("language", "0")
                .header("offset", getOffset())
                .header("to", "GIS")
                .header("Version", "1.4.8")
                .header("userId", headerInfo.getUserName())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for Send Dealer to Car service in GIS.
     */
    public static Request getSendDealer2CarHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("access_token", headerInfo.getAuthToken())
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("From", "SPA")
                .header("CLIENT_ID", APIConstant.CLIENT_ID)
                .header("language", "0")
                .header("offset", getOffset())
                .header("to", "GIS")
                .header("userId", headerInfo.getUserName())
                .header("Version", "1.4.8")
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Charge List retrieval.
     */
    public static Request getChargeListHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("From", "SPA")
                .header("language", "0")
                .header("CLIENT_ID", APIConstant.CLIENT_ID);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for MyPOI requests.
     */
    public static Request getMyPOIRequestHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("CLIENT_SECRET", APIConstant.CLIENT_SECRET)
                .header("From", "SPA")
                .header("CLIENT_ID", APIConstant.CLIENT_ID)
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for POI services.
     */
    public static Request getPOIHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("From", "SPA")
                .header("to", "GIS")
                .header("Version", "1.4.8")
                .header("CLIENT_ID", APIConstant.CLIENT_ID)
                .header("CLIENT_SECRET", APIConstant.CLIENT_SECRET)
                .header("language", "0")
                .header("offset", getOffset())
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid());


        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for climate service
     */
    public static Request getClimateHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                           String servicePin, int requestCount, LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Logger headers first, then the climate service headers. HTTP header names are
        // case-insensitive, so Client_Id, Language and Offset name the same fields as the
        // lower-case spellings used elsewhere.
        builder.headers(getLoggerHeaders(requestCount, loggerHeader)).header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("NADID", "7346647492")
                .header("Offset", getOffset())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("Version", "1.4.7")
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("username", headerInfo.getUserName())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("To", "ISS")
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        // TextUtils.isEmpty is true for both null and "", so a missing PIN falls back to the
        // stored PIN token. Exactly one of pinToken and blueLinkServicePin is sent, never both.
        if (TextUtils.isEmpty(servicePin)) {
            builder.header("pinToken", headerInfo.getPinAuthToken());
        } else {
            // The PIN is sent as given; no pinToken goes with it.
            builder.header("blueLinkServicePin", servicePin);
        }

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Charge service.
     */
    public static Request getChargeHeader(Interceptor.Chain chain, HeaderInfo headerInfo
            , int requestCount, LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Same fixed fields as the climate request but with no PIN credential, no username and no
        // APPCLOUD-VIN.
        builder.headers(getLoggerHeaders(requestCount, loggerHeader)).header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("To", "ISS")
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Charge Schedule retrieval service.
     */
    public static Request getScheduleHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                            boolean refresh) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // refresh is "true" or "false", the lower-case text String.valueOf gives for a boolean.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("loginId", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("refresh", String.valueOf(refresh))
                .header("To", "ISS");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Charge Schedule update service.
     */
    public static Request getSetScheduleHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Differs from the schedule retrieval only in sending evStatus from the vehicle details
        // instead of refresh.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("loginId", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("To", "ISS")
                .header("evStatus", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getEvStatus());


        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for PHEV Schedule delete service.
     */
    public static Request getDeletePHEVScheduleHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Same as the schedule update without loginId and evStatus.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("To", "ISS");


        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for alerts retrieval service.
     */
    public static Request getAlertsHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("To", "ISS")
                .header("Version", "1.5.1")
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("userId", headerInfo.getUserName())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for notification alerts retrieval service.
     */
    public static Request getNotificationAlertsHeader(Interceptor.Chain chain,
                                                      HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("LOGIN_ID", headerInfo.getUserName())
                .header("From", "SPA")
                .header("To", "ISS")
                .header("Language", "0")
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for notification alerts update service.
     */
    public static Request getSetNotificationAlertsHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("LOGIN_ID", headerInfo.getUserName())
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("From", "SPA")
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Verify Vehicle service.
     */
    public static Request getVerifyVehicleHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("from", "SPA")
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("loginId", headerInfo.getUserName());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for alerts status retrieval service.
     */
    public static Request getAlertsStatusHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        // EEE is the day of week, which gives the same English abbreviation as the stand-alone form
        // and is read by every SimpleDateFormat, the JVM's too. The
        // output is a weekday abbreviation, a comma and a space, then day, month abbreviation,
        // four-digit year and HH:mm:ss with no spaces between them, then the short zone name.
        // Locale.ENGLISH keeps the weekday and month names in English.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, ddMMMyyyyHH:mm:sszzz", Locale.ENGLISH);
        // No zone is set on the formatter, so the time and the trailing zone name follow the
        // device default zone.
        String currDate = sdf.format(new Date());
        SafetyHeadBuilder builder = new SafetyHeadBuilder();


        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("from", "SPA")
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("loginId", headerInfo.getUserName())
                .header("language", "0")
                .header("offset", getOffset())
                .header("userId", headerInfo.getUserName())
                .header("To", "ISS")
                .header("Version", "1.5.1")
                .header("Date", currDate)
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for set alerts status service.
     */
    public static Request getSetAlertsStatusHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        // Same pattern and rules as the alerts status retrieval, with the formatter built and used
        // once on this call.
        String currDate = new SimpleDateFormat("EEE, ddMMMyyyyHH:mm:sszzz", Locale.ENGLISH)
                .format(new Date());
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("access_token", headerInfo.getAuthToken())
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("loginId", headerInfo.getUserName())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("from", "SPA")
                .header("language", "0")
                .header("offset", getOffset())
                .header("userId", headerInfo.getUserName())
                .header("To", "ISS")
                .header("Version", "1.4.8")
                .header("Date", currDate)
                .header("NADID", "7346647492")
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for remote service status polling service.
     */
    public static Request getRemoteStatusHeader(Interceptor.Chain chain, HeaderInfo headerInfo
            , String serviceType, String tId) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // service_type is passed as given. Only gen is read from the vehicle details;
        // registrationId is not sent.
        builder.header("From", "SPA")
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("service_type", serviceType)
                .header("login_id", headerInfo.getUserName());
        // tid is added only when non-null; an empty string passes this check.
        if (tId != null) {
            builder.header("tid", tId);
        }

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for current remote service status service.
     */
    public static Request getCurrentRemoteStatusHeader(Interceptor.Chain chain,
                                                       HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Same as the status polling headers without service_type and tid.
        builder.header("From", "SPA")
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("login_id", headerInfo.getUserName());
        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain            Request interceptor chain
     * @param headerInfo       Header model required to populate header data
     * @param servicePin       service PIN, the PIN token is sent when empty
     * @param commandRequestId request id sent with the logging headers
     * @return Headers required for remote services.
     */
    public static Request getRemoteCommonHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                                String servicePin, int commandRequestId, LoggerHeader loggerHeader) {
        // Logger headers come first, built from commandRequestId. The fixed fields and vehicle
        // fields follow, and the PIN credential is chosen below.
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.headers(getLoggerHeaders(commandRequestId, loggerHeader)).header("From", "SPA")
                .header("Language", "0")
                .header("NADID", "7346647492")
                .header("Offset", getOffset())
                .header("To", "ISS")
                .header("Version", "1.4.7")
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("encryptFlag", "false")
                .header("username", headerInfo.getUserName());

        // Same PIN rule as the climate request. An empty or null servicePin sends pinToken from
        // headerInfo; any other value sends blueLinkServicePin.
        if (TextUtils.isEmpty(servicePin)) {
            builder.header("pinToken", headerInfo.getPinAuthToken());
        } else {
            builder.header("blueLinkServicePin", servicePin);
        }

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain            Request interceptor chain
     * @param headerInfo       Header model required to populate header data
     * @param commandRequestId request id sent with the logging headers
     * @return Headers required for remote services without pin header.
     */
    public static Request getRemoteWithoutPinHeader(Interceptor.Chain chain,
                                                    HeaderInfo headerInfo, int commandRequestId, LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Same headers as getRemoteCommonHeader, but neither pinToken nor blueLinkServicePin is
        // ever added.
        builder.headers(getLoggerHeaders(commandRequestId, loggerHeader)).header("From", "SPA")
                .header("Language", "0")
                .header("NADID", "7346647492")
                .header("Offset", getOffset())
                .header("To", "ISS")
                .header("Version", "1.4.7")
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("encryptFlag", "false")
                .header("username", headerInfo.getUserName());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain            Request interceptor chain
     * @param headerInfo       Header model required to populate header data
     * @param presetId         remote start preset id
     * @param loggerHeader     device and app details used to trace the app issues
     * @param commandRequestId request id sent with the logging headers
     * @return Headers required for remote start service.
     */
    public static Request getRemoteStartHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                               String servicePin, int presetId, int commandRequestId,
                                               LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // presetID is presetId in plain decimal, so 3 becomes "3" and a negative value keeps its
        // minus sign.
        builder.headers(getLoggerHeaders(commandRequestId, loggerHeader)).header("From", "SPA")
                .header("Language", "0")
                .header("NADID", "7346647492")
                .header("Offset", getOffset())
                .header("To", "ISS")
                .header("Version", "1.4.7")
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("APPCLOUD-VIN", String.valueOf(headerInfo.getVin()))
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("encryptFlag", "false")
                .header("presetID", String.valueOf(presetId))
                .header("username", headerInfo.getUserName());

        // Same PIN rule: one credential only, chosen by whether servicePin is empty.
        if (TextUtils.isEmpty(servicePin)) {
            builder.header("pinToken", headerInfo.getPinAuthToken());
        } else {
            builder.header("blueLinkServicePin", servicePin);
        }


        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }


    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for vehicle status service.
     */
    public static Request getVehicleStatusRequestHeaders(Interceptor.Chain chain,
                                                         HeaderInfo headerInfo, boolean isRefresh, int requestCount, LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // refresh carries isRefresh as "true" or "false". This set has no gen header, so only
        // regid and brandIndicator are read from the vehicle.
        builder.headers(getLoggerHeaders(requestCount, loggerHeader)).header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("loginId", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("To", "ISS")
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("refresh", String.valueOf(isRefresh));

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain            Request interceptor chain
     * @param headerInfo       Header model required to populate header data
     * @param commandRequestId request id sent with the logging headers
     * @return Headers required for vehicle location service.
     */
    public static Request getVehicleLocationRequestHeaders(Interceptor.Chain chain, HeaderInfo headerInfo,
                                                           String servicePin, int commandRequestId, LoggerHeader loggerHeader) {
        // Logger headers come first with commandRequestId; the PIN credential is added below.
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.headers(getLoggerHeaders(commandRequestId, loggerHeader)).header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("To", "ISS")
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        // Location requests follow the same PIN rule. Exactly one of pinToken and
        // blueLinkServicePin is added.
        if (TextUtils.isEmpty(servicePin)) {
            builder.header("pinToken", headerInfo.getPinAuthToken());
        } else {
            builder.header("blueLinkServicePin", servicePin);
        }

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @param tid        TID sent for vehicles other than GEN1
     * @param startDate  start date sent for GEN1 vehicles
     * @return Headers required for MVR Get Data service.
     */
    public static Request getMVRHeaders(Interceptor.Chain chain, HeaderInfo headerInfo, String tid,
                                        String startDate) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // isGen1 is true only when the generation string is exactly "1". Values such as "01" or "
        // 1" count as other generations. TextUtils.equals accepts null, so a missing generation
        // also counts as not GEN1 and takes the tid branch.
        boolean isGen1 = TextUtils.equals("1",
                headerInfo.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.header("access_token", headerInfo.getAuthToken())
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("userId", headerInfo.getUserName())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("registrationId", headerInfo.
                        getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        // Exactly one of startdate and tid is sent, and the argument for the other branch is not
        // used. A GEN1 vehicle ignores tid; every other vehicle ignores startDate.
        if (isGen1) {
            builder.header("startdate", startDate);
        } else {
            builder.header("tid", tid);
        }


        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for signal history service.
     */
    public static Request getSignalHistoryHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // signalType is always "MVR"; the rest follows the MVR data headers without tid or
        // startdate.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("signalType", "MVR")
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("userId", headerInfo.getUserName())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("registrationId", headerInfo.
                        getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Remote history service.
     */
    public static Request getRemoteHistoryHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // transaction_id is always "0".
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("transaction_id", "0")
                .header("userId", headerInfo.getUserName())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for DTC service.
     */
    public static Request getDTCHeaders(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Needs only the token, user name and VIN. No selected vehicle is read, so this works
        // without vehicle details.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("userId", headerInfo.getUserName())
                .header("VIN", String.valueOf(headerInfo.getVin()));

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain            Request interceptor chain
     * @param headerInfo       Header model required to populate header data
     * @param serviceRequestId service request id of the location request
     * @return Headers required for GEN1 device location service.
     */
    public static Request getVehicleGen1LocationRequestHeaders(Interceptor.Chain chain, HeaderInfo headerInfo,
                                                               String serviceRequestId) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // serviceRequestId is passed as given. No PIN credential and no logger headers are added.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("serviceRequestId", serviceRequestId);


        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for notification settings service.
     */
    public static Request getNotificationSettingsRequestHeaders(Interceptor.Chain chain,
                                                                HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Only brandIndicator is read from the vehicle details, so the selected vehicle still has
        // to be set.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", String.valueOf(headerInfo.getVin()))
                .header("loginId", headerInfo.getUserName())
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }


    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Terms and Condition service.
     */
    public static Request getTCContentHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // No access_token is sent; the client id and secret plus vehicle fields are the only
        // credentials.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain Request interceptor chain
     * @return Headers required for Security questions retrieval.
     */
    public static Request getQuestionsHeader(Interceptor.Chain chain) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Only the client id and secret are sent, so this request needs no login state.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Security questions verification.
     */
    public static Request getVerifyQuestionsHeader(Interceptor.Chain chain,
                                                   HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Same as the questions request plus the user's access token.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for token refresh service.
     */
    public static Request getRefreshRequestHeader(Interceptor.Chain chain, String deviceId) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Same credential set as the login request: device id plus event time in epoch
        // milliseconds.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("device_id", deviceId)
                .header("time_of_event", String.valueOf(System.currentTimeMillis()));

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for set SOC service.
     */
    public static Request getSOCSetHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // getVin() is passed directly without String.valueOf.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("From", "SPA")
                .header("To", "ISS")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("vin", headerInfo.getVin())
                .header("access_token", headerInfo.getAuthToken())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for power consumption service.
     */
    public static Request getPowerConsumptionHeader(Interceptor.Chain chain,
                                                    HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Sends only four headers and reads nothing from the selected vehicle.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("vin", headerInfo.getVin())
                .header("access_token", headerInfo.getAuthToken())
                .header("login_id", headerInfo.getUserName());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for profile settings retrieval service.
     */
    public static Request getProfileSettingsHeader(Interceptor.Chain chain,
                                                   HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // The retrieval and update of profile settings send identical headers; the two differ only
        // in the request they are applied to.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("userId", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("vin", String.valueOf(headerInfo.getVin()));

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain       Request interceptor chain
     * @param accessToken access token
     * @return Headers required for update user service.
     */
    public static Request getUpdateUserHeader(Interceptor.Chain chain, String accessToken) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // The access token comes from the argument, not from headerInfo. transaction_id is always
        // "0".
        builder.header("access_token", accessToken)
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("transaction_id", "0")
                .header("from", "SPA")
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain       Request interceptor chain
     * @param accessToken access token
     * @return Headers required for update nickname service.
     */
    public static Request getUpdateNicknameHeader(Interceptor.Chain chain, String accessToken) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Only the token, client id and "from" are sent.
        builder.header("access_token", accessToken)
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for profile settings update service.
     */
    public static Request setProfileSettingsHeader(Interceptor.Chain chain,
                                                   HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("From", "SPA")
                .header("Language", "0")
                .header("Offset", getOffset())
                .header("userId", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("vin", String.valueOf(headerInfo.getVin()));

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for invite driver permission service.
     */
    public static Request getInviteDriverPermissionHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Reads no vehicle details; vin is passed directly.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA")
                .header("offset", getOffset())
                .header("language", "0")
                .header("vin", headerInfo.getVin());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for pending driver invitations service.
     */
    public static Request getInviteDriverPendingHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("access_token", headerInfo.getAuthToken())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA")
                .header("offset", getOffset())
                .header("language", "0")
                .header("vin", headerInfo.getVin())
                .header("userId", headerInfo.getUserName());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for invite driver service.
     */
    public static Request getInviteDriverHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // actionType is always "SAVE". HTTP header names are case-insensitive, so it is the same
        // field as ActionType in the link request.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA")
                .header("actionType", "SAVE")
                .header("offset", getOffset())
                .header("language", "0")
                .header("vin", headerInfo.getVin())
                .header("userId", headerInfo.getUserName());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain                Request interceptor chain
     * @param headerInfo           Header model required to populate header data
     * @param fromSecondaryDriver  driver to unlink from, LINK is sent when null
     * @param secondaryDriverEmail driver to link to
     * @return Headers required for link and unlink driver settings service.
     */
    public static Request getLinkUnlinkDriverSettingsHeader(Interceptor.Chain chain,
                                                            HeaderInfo headerInfo,
                                                            String fromSecondaryDriver,
                                                            String secondaryDriverEmail) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // ActionType depends only on whether fromSecondaryDriver is null. Null gives "LINK"; any
        // other value, even "", gives "UNLINK". Fromsecondarydriver and Tosecondarydriver are
        // added in both cases with whatever was passed.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA")
                .header("offset", getOffset())
                .header("language", "0")
                .header("vin", headerInfo.getVin())
                .header("ActionType", fromSecondaryDriver == null ?
                        "LINK" : "UNLINK")
                .header("userId", headerInfo.getUserName())
                .header("Fromsecondarydriver", fromSecondaryDriver)
                .header("Tosecondarydriver", secondaryDriverEmail);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for pending driver delete service.
     */
    public static Request getDriverPendingDeleteHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // actionType is always "DELETE" for pending driver removal.
        builder.header("access_token", headerInfo.getAuthToken())
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA")
                .header("offset", getOffset())
                .header("language", "0")
                .header("actionType", "DELETE")
                .header("vin", headerInfo.getVin())
                .header("userId", headerInfo.getUserName());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for Pin Token retrieval.
     */
    public static Request getPINTokenHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Sends the client secret together with the user's access token.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("client_secret", APIConstant.CLIENT_SECRET);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain    Request interceptor chain
     * @param deviceId device id
     * @return Headers required for Pin Token refresh.
     */
    public static Request getRefreshPINTokenHeader(Interceptor.Chain chain, String deviceId) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Same four headers as the token refresh request; time_of_event is read on each call.
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("device_id", deviceId)
                .header("time_of_event", String.valueOf(System.currentTimeMillis()));

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for inbox messages retrieval.
     */
    public static Request getInboxMessagesHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Every header except USERNAME and ACCESS_TOKEN is a fixed string sent unchanged on each
        // call.
        builder.header("FID", "OP_OACC036_MyG")
                .header("COMPANY", "HYUNDAI")
                .header("SENDER", "HYUNDAI BLUELINK")
                .header("RECEIVER", "GWM")
                .header("USERNAME", headerInfo.getUserName())
                .header("BRANDIND", "H")
                .header("ALERT_TYPE_ID", "0")
                .header("ACCESS_TOKEN", headerInfo.getAuthToken())
                .header("FROM", "SPA")
                .header("client_id", APIConstant.CLIENT_ID);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for message update service.
     */
    public static Request updateMessagesHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                               String messageId, String alertId, String status
            , boolean isRead) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // messageId is sent under the OWNERID name. ISREAD is "true" or "false" in lower case.
        // alertId and status are passed as given.
        builder.header("IFID", "OP_IACC037_ESB")
                .header("COMPANY", "HYUNDAI")
                .header("SENDER", "HYUNDAI BLUELINK")
                .header("RECEIVER", "GWM")
                .header("USERNAME", headerInfo.getUserName())
                .header("BRANDIND", "H")
                .header("ACCESS_TOKEN", headerInfo.getAuthToken())
                .header("OWNERID", messageId)
                .header("ALERTID", alertId)
                .header("STATUSID", status)
                .header("ISREAD", isRead ? "true" : "false")
                .header("FROM", "SPA")
                .header("client_id", APIConstant.CLIENT_ID);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for radio account information service.
     */
    public static Request getRadioAccountInformationHeader(Interceptor.Chain chain, String accessToken,
                                                           HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Uses the accessToken argument instead of headerInfo.getAuthToken(). login_id and userId
        // both carry the user name.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("access_token", accessToken)
                .header("login_id", headerInfo.getUserName())
                .header("userId", headerInfo.getUserName())
                .header("vin", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("from", "SPA")
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("isGenesis", "N");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain            Request interceptor chain
     * @param commandRequestId request id sent with the logging headers
     * @return Headers required for valet mode deactivation service.
     */
    public static Request getDeActiveValetModeHeader(Interceptor.Chain chain,
                                                     int commandRequestId,
                                                     HeaderInfo headerInfo, String servicePin
            , LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // The lower-case "version" is the same HTTP header as "Version" elsewhere, since header
        // names are case-insensitive. getVin() is passed directly for both VIN and APPCLOUD-VIN.
        builder.headers(getLoggerHeaders(commandRequestId, loggerHeader)).header("From", "SPA")
                .header("Language", "0")
                .header("NADID", "7346647492")
                .header("Offset", getOffset())
                .header("To", "ISS")
                .header("version", "1.4.7")
                .header("Client_Id", APIConstant.CLIENT_ID)
                .header("userId", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("VIN", headerInfo.getVin())
                .header("APPCLOUD-VIN", headerInfo.getVin())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("encryptFlag", "false")
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("username", headerInfo.getUserName());

        // Same PIN rule as the other remote commands. An empty or null servicePin selects the
        // stored PIN token.
        if (TextUtils.isEmpty(servicePin)) {
            builder.header("pinToken", headerInfo.getPinAuthToken());
        } else {
            builder.header("blueLinkServicePin", servicePin);
        }

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * Builds the valet mode request. loggerHeader must be non-null here, because
     * getAppVersionName() is called on it directly with no check, unlike getLoggerHeaders. Apart
     * from appVersion, the app fields are fixed strings, and the logger header set is not merged
     * in.
     */
    public static Request getValetModeHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                             String actionType, LoggerHeader loggerHeader) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("access_token", headerInfo.getAuthToken())
                .header("ActionType", actionType)
                .header("Username", headerInfo.getUserName())
                .header("userId", headerInfo.getUserName())
                .header("Gen", "2")
                .header("Vin", headerInfo.getVin())
                .header("To", "ISS")
                .header("Offset", getOffset())
                .header("language", "0")
                .header("FROM", "SPA")
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("appType", "Genesis")
                .header("appVersion", loggerHeader.getAppVersionName())
                .header("version", "1.4.7")
                .header("osType", "Android")
                .header("client_id", APIConstant.CLIENT_ID);

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * Builds the SVM image request. The vehicle details must be set, and the PIN credential is
     * chosen below.
     */
    public static Request getSVMImageHeader(Interceptor.Chain chain, HeaderInfo headerInfo, String servicePin) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA")
                .header("to", "ISS")
                .header("access_token", headerInfo.getAuthToken())
                .header("username", headerInfo.getUserName())
                .header("vin", headerInfo.getVin())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("language", "0")
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("encryptFlag", "false")
                .header("offset", getOffset());

        // Same PIN rule as the remote commands. This is the only SVM request that carries a PIN
        // credential.
        if (TextUtils.isEmpty(servicePin)) {
            builder.header("pinToken", headerInfo.getPinAuthToken());
        } else {
            builder.header("blueLinkServicePin", servicePin);
        }

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * Builds the SVM detail request: the same fields as the image request without encryptFlag and
     * without any PIN credential.
     */
    public static Request getSVMDetailHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        builder.header("Client_Id", APIConstant.CLIENT_ID)
                .header("from", "SPA")
                .header("to", "ISS")
                .header("access_token", headerInfo.getAuthToken())
                .header("username", headerInfo.getUserName())
                .header("vin", headerInfo.getVin())
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("registrationId", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getRegid())
                .header("language", "0")
                .header("brandIndicator", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator())
                .header("offset", getOffset());

        // Like every method here, the built set replaces all headers of the incoming request.
        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * Builds the remote preset retrieval request. service_type is "REMOTE_CLIMATE_START" when
     * isClimate is true and "REMOTE_START" otherwise.
     */
    public static Request getRemoteServicePresetHeader(Interceptor.Chain chain, HeaderInfo headerInfo, boolean isClimate) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("login_id", headerInfo.getUserName())
                .header("vin", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("service_type", isClimate
                        ? "REMOTE_CLIMATE_START" : "REMOTE_START")
                .header("from", "SPA");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * Builds the preset save request: the same headers as the retrieval without service_type.
     */
    public static Request saveRemoteServicePresetHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("login_id", headerInfo.getUserName())
                .header("vin", String.valueOf(headerInfo.getVin()))
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("from", "SPA");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for Logout service.
     */
    public static Request sendLogoutRequestHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Logout sends the token and user name with no vehicle fields.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("userId", headerInfo.getUserName())
                .header("offset", getOffset())
                .header("language", "0")
                .header("from", "SPA");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * Method to handle the Accept API to make the TnC accepted.
     *
     * @return Headers required for TNC Accept service.
     */
    public static Request sendTNCAcceptRequestHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // No access_token or user is sent, only client credentials with offset and language.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("offset", getOffset())
                .header("language", "0")
                .header("from", "SPA");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @param dealerCode dealer code
     * @return Headers required for contact info service.
     */
    public static Request getContactInfoRequestHeader(Interceptor.Chain chain,
                                                      HeaderInfo headerInfo, String dealerCode) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // dealerCode is passed as given as dealercd.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("vin", headerInfo.getVin())
                .header("dealercd", dealerCode)
                .header("from", "SPA")
                .header("loginId", headerInfo.getUserName())
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for emergency contact info service.
     */
    public static Request getEmergencyContactInfoHeader(Interceptor.Chain chain,
                                                        HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Only gen is read from the vehicle details.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("access_token", headerInfo.getAuthToken())
                .header("login_id", headerInfo.getUserName())
                .header("vin", headerInfo.getVin())
                .header("from", "SPA")
                .header("gen", headerInfo
                        .getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration())
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * Method to get SSO token
     *
     * @param chain      Request interceptor chain
     * @param headerInfo Header model required to populate header data
     * @return Headers required for SSO Generation.
     */
    public static Request getSSOTokenHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                            String genesisDeviceId, String refId) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // time_of_event is epoch milliseconds at call time. Both the access and the refresh token
        // from headerInfo are sent, and genesisDeviceId and refId are passed as given.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("client_secret", APIConstant.CLIENT_SECRET)
                .header("device_id", genesisDeviceId)
                .header("time_of_event", String.valueOf(System.currentTimeMillis()))
                .header("ref_id", refId)
                .header("user_id", headerInfo.getUserName())
                .header("vin", headerInfo.getVin())
                .header("access_token", headerInfo.getAuthToken())
                .header("refresh_token", headerInfo.getRefreshToken())
                .header("from", "SPA")
                .header("brand", "H");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @param chain        Request interceptor chain
     * @param headerInfo   Header model required to populate header data
     * @param consentValue consent
     * @return Headers required for user consent service.
     */
    public static Request setUserConsentHeader(Interceptor.Chain chain, HeaderInfo headerInfo,
                                               String consentValue) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();
        // consentType is always "DOORLOCK"; consentValue is passed as given.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("login_id", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("vin", headerInfo.getVin())
                .header("consentType", "DOORLOCK")
                .header("consentValue", consentValue)
                .header("from", "SPA")
                .header("brand", "H");

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }

    /**
     * @return Headers required for driver settings service.
     */
    public static Request enableDriverSettingsHeader(Interceptor.Chain chain, HeaderInfo headerInfo) {
        SafetyHeadBuilder builder = new SafetyHeadBuilder();

        // Reads no vehicle details; vin is passed directly.
        builder.header("client_id", APIConstant.CLIENT_ID)
                .header("userId", headerInfo.getUserName())
                .header("access_token", headerInfo.getAuthToken())
                .header("vin", headerInfo.getVin())
                .header("from", "SPA")
                .header("language", "0")
                .header("offset", getOffset());

        Headers headers = builder.build();

        return chain.request().newBuilder().headers(headers).build();
    }
}
