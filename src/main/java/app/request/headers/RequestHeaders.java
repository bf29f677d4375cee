/*
 * Builds replacement header sets for outgoing OkHttp requests from inside interceptors. Each
 * public static method reads the pending request from the Interceptor.Chain and assembles a fresh
 * Headers set. The values come from the session data in HeaderInfo, the SignKeys constants and
 * fixed literals. It then returns a new Request that carries only those headers. Many builders add
 * the device's whole-hour UTC offset through getUtcOffsetHours, and the logged variants start from
 * telemetry headers made by one of two private helpers. The class keeps no state, every value
 * (timestamps included) is read when the method runs, and nothing here calls chain.proceed.
 */
package app.request.headers;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalsania.servermodule.model.HeaderInfo;
import com.dalsania.servermodule.model.LoggerHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

import security.keys.SignKeys;

/**
 * Holds only static builders and no fields, so any interceptor can call them without setup. Every
 * builder ends the same way: it hands the finished Headers to Request.Builder.headers, and the
 * returned request keeps the original URL, method and body.
 */
public class RequestHeaders {
    /**
     * Adds the user and vehicle session headers, then exactly one of startdate or tid, chosen by
     * vehicle generation. info, its selected vehicle detail and that detail's vehicle details are
     * all dereferenced without checks, so each must be non-null.
     */
    public static Request buildDateOrTidRequest(Interceptor.Chain chain, HeaderInfo info, String tid, String startdate) {
        Headers.Builder builder = new Headers.Builder();
        // TextUtils.equals compares null-tolerantly, so a null generation yields false instead of
        // throwing. Only the exact text "1" makes gen2 true; "01", " 1" or "2" all take the tid
        // branch.
        boolean gen2 = TextUtils.equals("1",
                info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        builder.add("access_token", info.getAuthToken());
        builder.add("From", "SPA");
        builder.add("Language", "0");
        // Offset is recomputed on every call, so a time-zone change on the device shows up in the
        // next request built here.
        builder.add("Offset", getUtcOffsetHours());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("userId", info.getUserName());
        // String.valueOf turns a null VIN into the four-character text "null" instead of handing
        // null to add. Builders that pass getVin() directly do not do this, and a null there
        // reaches Headers.Builder.add.
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        // Example: generation "1" sends startdate and no tid, while generation "2" or null sends
        // tid and no startdate. The argument for the unchosen header is ignored. The chosen one
        // must be non-null, because OkHttp's Headers.Builder.add rejects null values.
        if (gen2){
            builder.add("startdate", startdate);
        } else {
            builder.add("tid",tid);
        }
        // Request.Builder.headers removes every header already on the request before adding these.
        // So headers set by the call site or an earlier interceptor are not merged in and are
        // lost.
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }


    /**
     * Sends the VIN twice, under VIN and APPCLOUD-VIN, together with both SignKeys values. It
     * never calls getSelectedVehicleDetail, so a missing vehicle selection in info cannot fail
     * here; only the token and VIN are read from info.
     */
    public static Request buildVinOffsetRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("CLIENT_SECRET", SignKeys.clientSecret);
        builder.add("From", "SPA");
        builder.add("CLIENT_ID", SignKeys.clientId);
        // Lower-case language and offset here stand beside Language and Offset in other builders.
        // HTTP header names are case-insensitive and OkHttp looks them up ignoring case, but the
        // spelling given here is the one written on the wire.
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Routes with From SPA and To ISS and names the user under LOGIN_ID. It adds no Offset header,
     * and it reads registrationId and gen from the selected vehicle, so that selection must be
     * present.
     */
    public static Request buildIssLoginRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("LOGIN_ID", info.getUserName());
        builder.add("From", "SPA");
        builder.add("To", "ISS");
        builder.add("Language", "0");
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * brandIndicator, like registrationId and gen elsewhere, is read from the currently selected
     * vehicle on every call. Switching the selection in info changes it on the next request
     * without any other update.
     */
    public static Request buildBrandIndicatorRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("From","SPA");
        builder.add("Language","0");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("loginId",info.getUserName());
        builder.add("brandIndicator",info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    // Current offset of the device time zone from UTC, in whole hours
    public static String getUtcOffsetHours() {
        // Calendar.getInstance uses the default time zone, so the result follows the device
        // setting at the moment of the call, not at class load.
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        // TimeZone.getOffset for the current instant includes daylight saving when it is in
        // effect. A zone with a +1 hour standard offset and one hour of DST therefore reports
        // 3,600,000 ms in winter and 7,200,000 ms in summer.
        int offsetMills = tz.getOffset(System.currentTimeMillis());
        // Integer division truncates toward zero and drops minutes. +5:30 is 19,800,000 /
        // 3,600,000 = 5 and -3:30 is -12,600,000 / 3,600,000 = -3, so zones with a fractional hour
        // offset lose that fraction in every Offset header.
        int hours = offsetMills / (1000 * 60 * 60);
        // Returned as plain decimal text such as "5", "0" or "-3", with no plus sign, padding or
        // minutes part.
        return String.valueOf(hours);
    }

    /**
     * Takes the PIN and token as arguments and needs no HeaderInfo. Both go straight to add, so
     * neither may be null. Unlike the PIN branches elsewhere, nothing here falls back to a stored
     * pin token when the PIN is empty.
     */
    public static Request buildPinTokenRequest(Interceptor.Chain chain, String pin, String authToken) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id", SignKeys.clientId);
        builder.add("blueLinkServicePin", pin);
        builder.add("access_token", authToken);
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends the client id and secret next to the session token. It reads only getAuthToken from
     * info, so it does not depend on a selected vehicle.
     */
    public static Request buildClientSecretRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("access_token",info.getAuthToken());
        builder.add("client_secret",SignKeys.clientSecret);
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }



    /**
     * Version is the literal "1.4.8" here. The other GIS builders send the same literal, while
     * several ISS builders send "1.4.7" or "1.5.1", so a version change has to be made in each
     * method that carries it.
     */
    public static Request buildGisVersionRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("From", "SPA");
        builder.add("to", "GIS");
        builder.add("Version", "1.4.8");
        builder.add("CLIENT_ID", SignKeys.clientId);
        builder.add("CLIENT_SECRET", SignKeys.clientSecret);
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        // APPCLOUD-VIN repeats the VIN already sent under VIN. Both go through String.valueOf, so
        // they stay identical even when getVin() returns null.
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * getVin() is passed straight to add here, so a null VIN makes OkHttp throw while the headers
     * are built instead of sending the text "null".
     */
    public static Request buildVinLoginRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("vin",info.getVin());
        builder.add("access_token",info.getAuthToken());
        builder.add("login_id",info.getUserName());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Carries both SignKeys values plus user, token and VIN. It reads nothing from the selected
     * vehicle, so it works with any info whose user name and token are set.
     */
    public static Request buildUserVinOffsetRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("client_secret",SignKeys.clientSecret);
        builder.add("From","SPA");
        builder.add("Language","0");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("userId",info.getUserName());
        builder.add("access_token",info.getAuthToken());
        builder.add("vin",String.valueOf(info.getVin()));
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends only the two SignKeys values and takes nothing from the session. The result is the
     * same on every call and depends on no user or vehicle state.
     */
    public static Request buildClientCredentialsRequest(Interceptor.Chain chain){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("client_secret",SignKeys.clientSecret);
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * accessToken comes from the argument, not from info, so the caller decides which token is
     * sent. The user name goes out twice, as login_id and userId, and gen and registrationId still
     * come from info's selected vehicle.
     */
    public static Request buildRadioAccountRequest(Interceptor.Chain chain, String accessToken, HeaderInfo headerInfo){
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id",SignKeys.clientId);
        builder.add("access_token",accessToken);
        builder.add("login_id",headerInfo.getUserName());
        builder.add("userId",headerInfo.getUserName());
        builder.add("vin",String.valueOf(headerInfo.getVin()));
        builder.add("gen",headerInfo.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("from","SPA");
        builder.add("registrationId",headerInfo.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        // isGenesis is always the literal "N" from this builder, whatever vehicle or brand info
        // holds.
        builder.add("isGenesis","N");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * time_of_event is System.currentTimeMillis() at build time, written as decimal epoch
     * milliseconds. Each rebuild of the request, for example on a retry through the interceptor,
     * gets a fresh value.
     */
    public static Request buildDeviceEventRequest(Interceptor.Chain chain, String deviceId) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("client_secret", SignKeys.clientSecret);
        builder.add("device_id", deviceId);
        builder.add("time_of_event", String.valueOf(System.currentTimeMillis()));
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Emits the same four header names, values and order as buildDeviceEventRequest. The timestamp
     * is again taken when this method runs.
     */
    public static Request buildDeviceEventTimeRequest(Interceptor.Chain chain, String deviceId){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("client_secret",SignKeys.clientSecret);
        builder.add("device_id",deviceId);
        builder.add("time_of_event",String.valueOf(System.currentTimeMillis()));
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Builds the telemetry headers first, then the fixed ISS routing and vehicle headers, and
     * finally exactly one credential: the typed PIN or the stored pin token.
     */
    public static Request buildLoggedPinRequest(Interceptor.Chain chain, HeaderInfo info, String pin, int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        // addAll copies the telemetry headers so they come first in wire order. A null
        // loggerHeader contributes an empty set, and in that case requestId is not sent either.
        builder.addAll(buildLoggerHeadersWithLocation(requestId, loggerHeader));
        builder.add("From", "SPA");
        builder.add("Language", "0");
        // NADID is the same literal in every builder that sends it. It is never read from info or
        // the device, so it does not vary by user or vehicle.
        builder.add("NADID", "7346647492");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("To", "ISS");
        builder.add("Version", "1.4.7");
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        // encryptFlag is always "false" from this builder. The PIN chosen below is added exactly
        // as passed in, with no transformation.
        builder.add("encryptFlag", "false");
        builder.add("username", info.getUserName());

        // TextUtils.isEmpty is true for both null and "", so either case falls back to
        // info.getPinAuthToken(). Any other value, even a single space, goes out under the PIN
        // header. Exactly one of the two credential headers is added.
        if (TextUtils.isEmpty(pin)) {
            builder.add("pinToken", info.getPinAuthToken());
        } else {
            builder.add("blueLinkServicePin", pin);
        }

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * transaction_id is the fixed text "0", not a counter, so every request built here carries the
     * same transaction id.
     */
    public static Request buildTransactionRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("access_token",info.getAuthToken());
        builder.add("From","SPA");
        builder.add("Language","0");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("transaction_id","0");
        builder.add("userId",info.getUserName());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Example: climate true sends service_type REMOTE_CLIMATE_START, and false sends REMOTE_START.
     * No other service type can come out of this builder.
     */
    public static Request buildRemoteStartRequest(Interceptor.Chain chain,HeaderInfo info,boolean climate){
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id",SignKeys.clientId);
        builder.add("access_token",info.getAuthToken());
        builder.add("login_id",info.getUserName());
        builder.add("vin",String.valueOf(info.getVin()));
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("service_type", climate ? "REMOTE_CLIMATE_START" : "REMOTE_START");
        builder.add("from","SPA");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends the same headers as buildLoggedPinRequest plus presetID. presetId is written as plain
     * decimal, so 3 becomes "3" and -1 becomes "-1", with no range check.
     */
    public static Request buildLoggedStartRequest(Interceptor.Chain chain, HeaderInfo info, String pin, int presetId, int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId, loggerHeader));
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("NADID", "7346647492");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("To", "ISS");
        builder.add("Version", "1.4.7");
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("encryptFlag", "false");
        builder.add("presetID", String.valueOf(presetId));
        builder.add("username", info.getUserName());
        // Same PIN rule as the other logged PIN builders: empty or null uses the stored pin token,
        // and anything else sends the PIN as given.
        if (TextUtils.isEmpty(pin)) {
            builder.add("pinToken", info.getPinAuthToken());
        } else {
            builder.add("blueLinkServicePin", pin);
        }

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * serviceType is added unchecked and must be non-null. serviceRequestId is optional, and its
     * value is sent under the header name tid.
     */
    public static Request buildServiceTypeRequest(Interceptor.Chain chain, HeaderInfo info, String serviceType, @Nullable String serviceRequestId) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("From", "SPA");
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("service_type", serviceType);
        builder.add("login_id", info.getUserName());

        // Only null leaves tid out. An empty string still adds a tid header with an empty value.
        if (serviceRequestId != null) {
            builder.add("tid", serviceRequestId);
        }

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Same telemetry, routing and vehicle headers as buildLoggedPinRequest, but with no PIN or pin
     * token, for ISS calls that need no credential beyond access_token.
     */
    public static Request buildLoggedRequest(Interceptor.Chain chain, HeaderInfo info, int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId, loggerHeader));
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("NADID", "7346647492");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("To", "ISS");
        builder.add("Version", "1.4.7");
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("encryptFlag", "false");
        builder.add("username", info.getUserName());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Combines the client secret with the session token, the ISS route and the selected vehicle's
     * registrationId and gen. getVin() is passed directly, so a null VIN throws here.
     */
    public static Request buildVehicleSecretRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("client_secret",SignKeys.clientSecret);
        builder.add("From","SPA");
        builder.add("To","ISS");
        builder.add("Language","0");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("vin",info.getVin());
        builder.add("access_token",info.getAuthToken());
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Carries both the access token and refresh token from info, plus the caller's deviceId and
     * refId. brand is the fixed literal "H". None of the non-literal values is guarded, so each
     * must be non-null for add to accept it.
     */
    public static Request buildReferenceRequest(Interceptor.Chain chain, HeaderInfo info, String deviceId, String refId) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id", SignKeys.clientId);
        builder.add("client_secret", SignKeys.clientSecret);
        builder.add("device_id", deviceId);
        // time_of_event is taken from the clock while this request is built, in epoch
        // milliseconds.
        builder.add("time_of_event", String.valueOf(System.currentTimeMillis()));
        builder.add("ref_id", refId);
        builder.add("user_id", info.getUserName());
        builder.add("vin", info.getVin());
        builder.add("access_token", info.getAuthToken());
        builder.add("refresh_token", info.getRefreshToken());
        builder.add("from", "SPA");
        builder.add("brand", "H");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }
    /**
     * Uses lower-case from, to, language and offset together with mixed-case Client_Id. The
     * vehicle-derived values (gen, registrationId, brandIndicator) all come from the selected
     * vehicle.
     */
    public static Request buildIssBrandRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("from","SPA");
        builder.add("to","ISS");
        builder.add("access_token",info.getAuthToken());
        builder.add("username",info.getUserName());
        builder.add("vin",info.getVin());
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("language","0");
        builder.add("brandIndicator",info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("offset",getUtcOffsetHours());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * The same routing and vehicle headers as buildIssBrandRequest, plus encryptFlag "false" and
     * one PIN credential. It adds no telemetry headers.
     */
    public static Request buildPinEncryptRequest(Interceptor.Chain chain, HeaderInfo info, String pin) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("from", "SPA");
        builder.add("to", "ISS");
        builder.add("access_token", info.getAuthToken());
        builder.add("username", info.getUserName());
        builder.add("vin", info.getVin());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("language", "0");
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("encryptFlag", "false");
        builder.add("offset", getUtcOffsetHours());
        // An empty or null pin sends the stored pin token; otherwise the PIN header carries the
        // argument unchanged.
        if (TextUtils.isEmpty(pin)) {
            builder.add("pinToken", info.getPinAuthToken());
        } else {
            builder.add("blueLinkServicePin", pin);
        }
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * The boolean flag is sent under the name refresh as the text "true" or "false". It is the
     * only part of this builder that the caller controls apart from info.
     */
    public static Request buildRefreshRequest(Interceptor.Chain chain,HeaderInfo info,boolean isGenesis){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("From","SPA");
        builder.add("Language","0");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("loginId",info.getUserName());
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("refresh",String.valueOf(isGenesis));
        builder.add("To","ISS");

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }



    /**
     * Starts from buildLoggerHeaders, the shorter telemetry set with no request time, requestId or
     * Location. It then adds EVS routing and the vehicle headers.
     */
    public static Request buildEvsRequest(Interceptor.Chain chain, HeaderInfo info, int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeaders(loggerHeader));
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("From", "SPA");
        builder.add("CLIENT_ID", SignKeys.clientId);
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        // to "EVS" is the only routing literal that differs from the GIS and ISS builders; the
        // rest of the set follows the same pattern.
        builder.add("to", "EVS");
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Needs only the user name, token and VIN from info and never reads the selected vehicle.
     * getVin() is passed directly, so a null VIN throws.
     */
    public static Request buildClientUserVinRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id", SignKeys.clientId);
        builder.add("userId",info.getUserName());
        builder.add("access_token",info.getAuthToken());
        builder.add("vin",info.getVin());
        builder.add("from","SPA");
        builder.add("language","0");
        builder.add("offset",getUtcOffsetHours());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Full telemetry with requestId and optional Location, then GIS routing with Version "1.4.8"
     * and both VIN headers.
     */
    public static Request buildLoggedGisRequest(Interceptor.Chain chain, HeaderInfo info, int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId, loggerHeader));
        builder.add("access_token", info.getAuthToken());
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("From", "SPA");
        builder.add("CLIENT_ID", SignKeys.clientId);
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        builder.add("to", "GIS");
        builder.add("Version", "1.4.8");
        builder.add("userId", info.getUserName());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * ISS route with Version "1.5.1", the same literal buildDatedRequest uses. Identity comes from
     * userId, VIN and the selected vehicle's gen and registrationId.
     */
    public static Request buildIssVersionRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("From","SPA");
        builder.add("Language","0");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("To","ISS");
        builder.add("Version","1.5.1");
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("access_token",info.getAuthToken());
        builder.add("userId",info.getUserName());
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends the same names and values as buildLoggedGisRequest without the telemetry. Only the
     * order of userId and Version differs.
     */
    public static Request buildGisUserRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token",info.getAuthToken());
        builder.add("APPCLOUD-VIN",String.valueOf(info.getVin()));
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("From","SPA");
        builder.add("CLIENT_ID",SignKeys.clientId);
        builder.add("language","0");
        builder.add("offset",getUtcOffsetHours());
        builder.add("to","GIS");
        builder.add("userId",info.getUserName());
        builder.add("Version","1.4.8");
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Adds a Date header formatted when the method runs, next to both loginId and userId, which
     * both carry the user name.
     */
    public static Request buildDatedRequest(Interceptor.Chain chain, HeaderInfo info) {
        // The pattern gives an English three-letter weekday, a comma and space, then day,
        // abbreviated month, four-digit year and 24-hour time with no separators between them,
        // then the zone abbreviation. Locale.ENGLISH keeps the names English on any device. With
        // no zone set, the device zone is used and zzz names it.
        DateFormat df = new SimpleDateFormat("ccc, ddMMMyyyyHH:mm:sszzz", Locale.ENGLISH);
        Date date = new Date();
        // A new SimpleDateFormat per call avoids sharing one instance across threads, because
        // SimpleDateFormat keeps mutable state while formatting.
        String dateJavaFormat = df.format(date);
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("from","SPA");
        builder.add("APPCLOUD-VIN",String.valueOf(info.getVin()));
        builder.add("loginId",info.getUserName());
        builder.add("language","0");
        builder.add("offset",getUtcOffsetHours());
        builder.add("userId",info.getUserName());
        builder.add("To","ISS");
        builder.add("Version","1.5.1");
        // Date is added through the header builder like any other value. The caller should not
        // also set it, because headers() replaces whatever the original request carried.
        builder.add("Date",dateJavaFormat);
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * The same dated ISS request as buildDatedRequest, but with Version "1.4.8" instead of "1.5.1"
     * and with the NADID literal added.
     */
    public static Request buildDatedNadRequest(Interceptor.Chain chain, HeaderInfo info) {
        DateFormat df = new SimpleDateFormat("ccc, ddMMMyyyyHH:mm:sszzz", Locale.ENGLISH);
        Date date = new Date();
        // Formatted in the device time zone with the same pattern as buildDatedRequest, so two
        // devices in different zones send different texts for the same instant.
        String dateJavaFormat = df.format(date);
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("loginId", info.getUserName());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("from", "SPA");
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        builder.add("userId", info.getUserName());
        builder.add("To", "ISS");
        builder.add("Version", "1.4.8");
        builder.add("Date", dateJavaFormat);
        builder.add("NADID", "7346647492");
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * timestamp is epoch milliseconds made by string concatenation, the same text String.valueOf
     * would give. It is read when this method runs, and authToken must be non-null.
     */
    public static Request buildTimestampRequest(Interceptor.Chain chain,String authToken){
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_secret",SignKeys.clientSecret);
        builder.add("client_id",SignKeys.clientId);
        builder.add("timestamp",System.currentTimeMillis()+"");
        builder.add("access_token",authToken);
        builder.add("From", "SPA");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Matches the header set of buildIssLoginRequest, except that it adds Offset and drops To.
     */
    public static Request buildLoginIdRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("LOGIN_ID", info.getUserName());
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("From", "SPA");
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Telemetry with requestId first, then ISS routing and the selected vehicle's gen,
     * registrationId and brandIndicator.
     */
    public static Request buildLoggedBrandRequest(Interceptor.Chain chain, HeaderInfo info, int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId, loggerHeader));
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("To", "ISS");
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * evStatus is read from the selected vehicle's details. If it returns null, OkHttp's add
     * rejects it, so this builder relies on that field being filled.
     */
    public static Request buildEvStatusRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("loginId", info.getUserName());
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("To", "ISS");
        builder.add("evStatus", info.getSelectedVehicleDetail().getVehicleDetails().getEvStatus());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * A short set with no offset, no user id and no vehicle details, so only the token and VIN are
     * read from info.
     */
    public static Request buildVinClientRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("From", "SPA");
        builder.add("language","0");
        builder.add("CLIENT_ID",SignKeys.clientId);
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * signalType is the fixed literal "MVR" for every request from this builder.
     */
    public static Request buildSignalRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("signalType", "MVR");
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("userId", info.getUserName());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Telemetry, ISS routing, both VIN headers, the NADID literal and Version "1.4.7", followed by
     * one PIN credential. It adds no encryptFlag header.
     */
    public static Request buildLoggedPinUsernameRequest(Interceptor.Chain chain, HeaderInfo info, String pin, int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId, loggerHeader));
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("NADID", "7346647492");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("Version", "1.4.7");
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("username", info.getUserName());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("To", "ISS");
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());

        // An empty or null pin falls back to info's stored pin token; otherwise the PIN is sent
        // exactly as passed.
        if (TextUtils.isEmpty(pin)) {
            builder.add("pinToken", info.getPinAuthToken());
        } else {
            builder.add("blueLinkServicePin", pin);
        }

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends the client secret and the selected vehicle's registrationId and gen, but no
     * access_token, user or VIN. Only the vehicle selection is read from info.
     */
    public static Request buildRegistrationRequest(Interceptor.Chain chain, HeaderInfo info) {

        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("client_secret", SignKeys.clientSecret);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * dealCode is sent under dealercd exactly as given and must be non-null. getVin() is passed
     * directly, so a null VIN throws.
     */
    public static Request buildDealerRequest(Interceptor.Chain chain,HeaderInfo info,String dealCode){
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id",SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("vin",info.getVin());
        builder.add("dealercd", dealCode);
        builder.add("from", "SPA");
        builder.add("loginId", info.getUserName());
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * The smallest authenticated set: token, client id and from. The token is an argument, so no
     * HeaderInfo is needed.
     */
    public static Request buildTokenOnlyRequest(Interceptor.Chain chain,String authToken){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", authToken);
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("from", "SPA");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends gen from the selected vehicle without registrationId, and carries no offset or
     * language.
     */
    public static Request buildGenLoginRequest(Interceptor.Chain chain,HeaderInfo info ){
        Headers.Builder builder = new Headers.Builder();
        builder.add("From", "SPA");
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("login_id",info.getUserName());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Like buildTransactionRequest, transaction_id is the fixed "0". The token is an argument
     * instead of coming from HeaderInfo.
     */
    public static Request buildTransactionOffsetRequest(Interceptor.Chain chain,String authToken){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token",authToken);
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("transaction_id","0");
        builder.add("from", "SPA");
        builder.add("language","0");
        builder.add("offset",getUtcOffsetHours());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * User, token and VIN with From, Language and Offset. It never touches the selected vehicle
     * detail.
     */
    public static Request buildUserVinAuthRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("userId", info.getUserName());
        builder.add("VIN", String.valueOf(info.getVin()));
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * loggerHeader must be non-null here, because getAppVersionName is called on it directly. The
     * logger helpers, by contrast, accept null. Gen and version are fixed strings here, not read
     * from info or the device, so they do not change with the selected vehicle.
     */
    public static Request buildActionRequest(Interceptor.Chain chain,HeaderInfo info ,String action_Type, LoggerHeader loggerHeader){
        // action_Type is passed straight through under ActionType with no check against known
        // values, and must be non-null.
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token",info.getAuthToken());
        builder.add("ActionType",action_Type);
        builder.add("Username",info.getUserName());
        builder.add("userId",info.getUserName());
        builder.add("Gen","2");
        // getVin() goes in without String.valueOf, so a null VIN throws instead of being sent as
        // the text "null".
        builder.add("Vin",info.getVin());
        builder.add("To","ISS");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("language","0");
        // The header name is all upper case here (FROM) while other builders use From or from.
        // OkHttp treats these names as the same header when looking them up.
        builder.add("FROM","SPA");
        builder.add("brandIndicator",info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("appType","Genesis");
        // appVersion comes from loggerHeader, while osType below is the literal "Android". The
        // logger helpers send "ANDROID", so the two paths differ in the case of that value.
        builder.add("appVersion",loggerHeader.getAppVersionName());
        builder.add("version","1.4.7");
        builder.add("osType","Android");
        builder.add("client_id",SignKeys.clientId);

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();

    }

    /**
     * Note the parameter order: requestId comes before info here, unlike the other logged
     * builders. Swapping them by habit will not compile, because the types differ.
     */
    public static Request buildLoggedVinPinRequest(Interceptor.Chain chain, int requestId, HeaderInfo info, String pin, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId, loggerHeader));
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("NADID", "7346647492");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("To", "ISS");
        // The header name version is lower case here, while Version is used in the other logged
        // ISS builders. No registrationId is sent by this builder.
        builder.add("version", "1.4.7");
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("userId", info.getUserName());
        builder.add("access_token", info.getAuthToken());
        // VIN and APPCLOUD-VIN both take getVin() directly, so a null VIN throws instead of
        // becoming "null".
        builder.add("VIN", info.getVin());
        builder.add("APPCLOUD-VIN", info.getVin());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("encryptFlag", "false");
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("username", info.getUserName());

        // The same PIN rule again: empty or null uses the stored pin token, and anything else
        // sends the PIN header.
        if (TextUtils.isEmpty(pin)) {
            builder.add("pinToken", info.getPinAuthToken());
        } else {
            builder.add("blueLinkServicePin", pin);
        }

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * requestId here is a String sent as serviceRequestId. It is unrelated to the int requestId
     * that the logged builders put into the telemetry headers.
     */
    public static Request buildServiceRequestIdRequest(Interceptor.Chain chain, HeaderInfo info, String requestId) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("serviceRequestId", requestId);

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends getVin() directly under VIN, together with userId and a lower-case language and
     * offset.
     */
    public static Request buildVinUserRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",info.getVin());
        builder.add("userId",info.getUserName());
        builder.add("From","SPA");
        builder.add("CLIENT_ID",SignKeys.clientId);
        builder.add("language","0");
        builder.add("offset",getUtcOffsetHours());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Telemetry with requestId, the ISS route and the selected vehicle's registrationId and gen,
     * then one PIN credential. It sends no NADID, Version or encryptFlag.
     */
    public static Request buildLoggedServicePinRequest(Interceptor.Chain chain,HeaderInfo info,String pin, int requestId, LoggerHeader loggerHeader){
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId,loggerHeader));
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("To", "ISS");
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());

        // A null or empty pin selects the pin token from info; any other string is sent as the
        // PIN.
        if (TextUtils.isEmpty(pin)) {
            builder.add("pinToken", info.getPinAuthToken());
        } else {
            builder.add("blueLinkServicePin", pin);
        }

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * The same names as buildLoggedBrandRequest without the telemetry and brandIndicator.
     */
    public static Request buildIssRegistrationRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id",SignKeys.clientId);
        builder.add("From","SPA");
        builder.add("Language","0");
        builder.add("Offset",getUtcOffsetHours());
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId",info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("To","ISS");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Carries telemetry and brandIndicator like buildLoggedBrandRequest, plus the refresh flag as
     * "true" or "false". Unlike buildRefreshRequest it adds no gen header.
     */
    public static Request buildLoggedRefreshRequest(Interceptor.Chain chain,HeaderInfo info,boolean isGenesis, int requestId, LoggerHeader loggerHeader){
        Headers.Builder builder = new Headers.Builder();
        builder.addAll(buildLoggerHeadersWithLocation(requestId,loggerHeader));
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("loginId", info.getUserName());
        builder.add("access_token", info.getAuthToken());
        builder.add("VIN", String.valueOf(info.getVin()));
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());
        builder.add("To", "ISS");
        builder.add("brandIndicator", info.getSelectedVehicleDetail().getVehicleDetails().getBrandIndicator());
        builder.add("refresh", String.valueOf(isGenesis));

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();

    }

    /**
     * Differs from buildSaveActionRequest only in the actionType literal, "DELETE" instead of
     * "SAVE", and in header order.
     */
    public static Request buildDeleteActionRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("from", "SPA");
        // getUtcOffsetHours is the same method whether it is called qualified, as here, or
        // unqualified elsewhere.
        builder.add("offset", RequestHeaders.getUtcOffsetHours());
        builder.add("language", "0");
        builder.add("actionType", "DELETE");
        builder.add("vin", info.getVin());
        builder.add("userId", info.getUserName());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Token, client id and client secret only. The sole value read from info is the auth token.
     */
    public static Request buildClientSecretTokenRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token",info.getAuthToken());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("client_secret",SignKeys.clientSecret);

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends gen from the selected vehicle without registrationId. getVin() is passed directly, so
     * a null VIN throws.
     */
    public static Request buildGenVinRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id",SignKeys.clientId);
        builder.add("access_token",info.getAuthToken());
        builder.add("login_id",info.getUserName());
        builder.add("vin",info.getVin());
        builder.add("from","SPA");
        builder.add("gen",info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("language","0");
        builder.add("offset",getUtcOffsetHours());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends both VIN headers through String.valueOf, together with the client secret and loginId.
     * It reads nothing from the selected vehicle.
     */
    public static Request buildLoginVinRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("client_secret",SignKeys.clientSecret);
        builder.add("access_token",info.getAuthToken());
        builder.add("VIN",String.valueOf(info.getVin()));
        builder.add("from", "SPA");
        builder.add("APPCLOUD-VIN", String.valueOf(info.getVin()));
        builder.add("loginId",info.getUserName());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    public static Request buildPayloadRequest(Interceptor.Chain chain, String authToken){
        Headers.Builder builder = new Headers.Builder();
        // yyyyMMddHHmmss gives a 14-digit stamp: year, month, day, hour, minute and second with no
        // separators.
        DateFormat tid = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        // Setting GMT makes the stamp the same on every device for the same instant. A device at
        // UTC+9 therefore writes an hour field 9 lower, mod 24, than its local clock shows.
        tid.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentTid = tid.format(new Date());
        builder.add("access_token",authToken);
        builder.add("client_id",SignKeys.clientId);
        builder.add("payLoadGenerated",currentTid);
        // includeNonConnectedVehicles is always "Y" from this builder, and the caller cannot
        // change it.
        builder.add("includeNonConnectedVehicles","Y");
        return  chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * client id, token, login_id, VIN, gen and from. The VIN goes through String.valueOf, so a
     * null becomes the text "null".
     */
    public static Request buildLoginGenRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id", SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("login_id", info.getUserName());
        builder.add("vin", String.valueOf(info.getVin()));
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("from", "SPA");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }


    /**
     * Pairs the client secret (upper-case CLIENT_SECRET) with loginId and the selected vehicle's
     * gen and registrationId.
     */
    public static Request buildSecretLoginRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("client_id", SignKeys.clientId);
        builder.add("CLIENT_SECRET", SignKeys.clientSecret);
        builder.add("vin", String.valueOf(info.getVin()));
        builder.add("from", "SPA");
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        builder.add("loginId", info.getUserName());
        builder.add("gen", info.getSelectedVehicleDetail().getVehicleDetails().getVehicleGeneration());
        builder.add("registrationId", info.getSelectedVehicleDetail().getVehicleDetails().getRegid());

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * User-scoped set with no VIN or vehicle details, so it works whatever vehicle info has
     * selected.
     */
    public static Request buildUserOffsetLanguageRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id",SignKeys.clientId);
        builder.add("access_token", info.getAuthToken());
        builder.add("userId", info.getUserName());
        builder.add("offset", RequestHeaders.getUtcOffsetHours());
        builder.add("language", "0");
        builder.add("from","SPA");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();

    }

    /**
     * Both arguments are replaced by "" when null, because OkHttp's add rejects null values. A
     * missing token or VIN therefore sends an empty header instead of throwing.
     */
    public static Request buildNullSafeVinRequest(Interceptor.Chain chain, String vin, String authToken) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", authToken == null ? "" : authToken);
        builder.add("client_id", SignKeys.clientId);
        builder.add("vin", vin == null ? "" : vin);
        builder.add("from", "SPA");
        builder.add("language", "0");
        builder.add("offset", getUtcOffsetHours());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Needs no user data: client id, client secret, offset, language and from. The info parameter
     * is never read.
     */
    public static Request buildClientSecretOffsetRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id", SignKeys.clientId);
        builder.add("client_secret", SignKeys.clientSecret);
        builder.add("offset", getUtcOffsetHours());
        builder.add("language", "0");
        builder.add("from", "SPA");
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Returns an empty Headers when loggerHeader is null, so callers can addAll the result without
     * a null check. It adds no timestamp, requestId or Location.
     */
    private static Headers buildLoggerHeaders(LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        if (loggerHeader != null) {
            SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            builder.add("appType", loggerHeader.getAppName());
            builder.add("appVersion", loggerHeader.getAppVersionName());
            // osType is the fixed upper-case "ANDROID"; the other six values are read from
            // loggerHeader and must each be non-null for add to accept them.
            builder.add("osType", "ANDROID");
            builder.add("osVersion", loggerHeader.getOsVersion());
            builder.add("deviceId", loggerHeader.getDeviceId());
            builder.add("deviceName", loggerHeader.getDeviceName());
            builder.add("deviceMeid", loggerHeader.getDeviceMeid());
        }
        return builder.build();
    }

    /**
     * The same names and values as buildUserVinOffsetRequest except for the case of the vin header
     * name and the order.
     */
    public static Request buildUserSecretRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("client_secret", SignKeys.clientSecret);
        builder.add("From", "SPA");
        builder.add("Language", "0");
        builder.add("Offset", getUtcOffsetHours());
        builder.add("userId", info.getUserName());
        builder.add("access_token", info.getAuthToken());
        builder.add("vin", String.valueOf(info.getVin()));
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * All routing and identification names here are upper case. Only USERNAME and ACCESS_TOKEN
     * come from info; FID, COMPANY, SENDER, RECEIVER, BRANDIND and ALERT_TYPE_ID are literals.
     */
    public static Request buildAlertRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("FID","OP_OACC036_MyG");
        builder.add("COMPANY","EXAMPLEAUTO");
        builder.add("SENDER","EXAMPLEAUTO CONNECT");
        builder.add("RECEIVER","GWM");
        builder.add("USERNAME", info.getUserName());
        builder.add("BRANDIND","H");
        builder.add("ALERT_TYPE_ID","0");
        builder.add("ACCESS_TOKEN", info.getAuthToken());
        builder.add("FROM","SPA");
        builder.add("client_id", SignKeys.clientId);

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * consentType is fixed to "DOORLOCK" and consentValue is the argument as given, which must be
     * non-null. getVin() is passed directly.
     */
    public static Request buildConsentRequest(Interceptor.Chain chain, HeaderInfo info, String consent) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_id", SignKeys.clientId);
        builder.add("login_id",info.getUserName());
        builder.add("access_token", info.getAuthToken());
        builder.add("vin", info.getVin());
        builder.add("consentType", "DOORLOCK");
        builder.add("consentValue", consent);
        builder.add("from","SPA");
        builder.add("brand","H");

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Saves with actionType "SAVE". The rest of the set matches buildDeleteActionRequest.
     */
    public static Request buildSaveActionRequest(Interceptor.Chain chain,HeaderInfo info){
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("from", "SPA");
        builder.add("actionType", "SAVE");
        builder.add("offset", getUtcOffsetHours());
        builder.add("language", "0");
        builder.add("vin", info.getVin());
        builder.add("userId", info.getUserName());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Uses IFID where buildAlertRequest uses FID, with a different literal. ownerid, alertid and
     * statusid are added unchecked, so none may be null.
     */
    public static Request buildAlertStatusRequest(Interceptor.Chain chain, HeaderInfo info, String ownerid, String alertid, String statusid, boolean isRead) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("IFID","OP_IACC037_ESB");
        builder.add("COMPANY","EXAMPLEAUTO");
        builder.add("SENDER","EXAMPLEAUTO CONNECT");
        builder.add("RECEIVER","GWM");
        builder.add("USERNAME", info.getUserName());
        builder.add("BRANDIND","H");
        builder.add("ACCESS_TOKEN", info.getAuthToken());
        builder.add("OWNERID", ownerid);
        builder.add("ALERTID", alertid);
        builder.add("STATUSID", statusid);
        // The ternary yields exactly "true" or "false", the same text String.valueOf(isRead) would
        // give.
        builder.add("ISREAD", isRead ? "true" : "false");
        builder.add("FROM","SPA");
        builder.add("client_id", SignKeys.clientId);

        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Token, client id, from, offset, language, VIN and user id. It never reads the selected
     * vehicle detail.
     */
    public static Request buildUserVinLanguageRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("from", "SPA");
        builder.add("offset", getUtcOffsetHours());
        builder.add("language", "0");
        builder.add("vin", info.getVin());
        builder.add("userId", info.getUserName());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * buildUserVinLanguageRequest without the userId header.
     */
    public static Request buildVinLanguageRequest(Interceptor.Chain chain, HeaderInfo info) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("from", "SPA");
        builder.add("offset", getUtcOffsetHours());
        builder.add("language", "0");
        builder.add("vin", info.getVin());
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Sends the secondary-driver parties as given, next to the user and vehicle headers.
     * Fromsecondarydriver is left out when fromSender is null.
     */
    public static Request buildSecondaryDriverRequest(Interceptor.Chain chain, HeaderInfo info, String fromSender, String toReceiver) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("access_token", info.getAuthToken());
        builder.add("Client_Id", SignKeys.clientId);
        builder.add("from", "SPA");
        builder.add("offset", getUtcOffsetHours());
        builder.add("language", "0");
        builder.add("vin", info.getVin());
        // Example: fromSender null sends ActionType LINK, and any non-null fromSender, even "",
        // sends UNLINK. The same null test also controls the Fromsecondarydriver header.
        builder.add("ActionType", fromSender == null ? "LINK" : "UNLINK");
        builder.add("userId", info.getUserName());
        if (fromSender != null) {
            builder.add("Fromsecondarydriver", fromSender);
        }
        // Tosecondarydriver is always added, so toReceiver must be non-null for both LINK and
        // UNLINK requests.
        builder.add("Tosecondarydriver", toReceiver);
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();
    }

    /**
     * Like buildLoggerHeaders, but it also adds the request time, requestId and, when known,
     * Location. A null loggerHeader gives an empty set and drops requestId as well.
     */
    private static Headers buildLoggerHeadersWithLocation(int requestId, LoggerHeader loggerHeader) {
        Headers.Builder builder = new Headers.Builder();
        if (loggerHeader != null) {
            SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            // The pattern ends in a literal 'Z', so the formatter is pinned to UTC. Without this
            // line the device-local time would be sent with a Z suffix, off by the local offset.
            requestDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            builder.add("appType", loggerHeader.getAppName());
            builder.add("appVersion", loggerHeader.getAppVersionName());
            builder.add("osType", "ANDROID");
            builder.add("osVersion", loggerHeader.getOsVersion());
            builder.add("deviceId", loggerHeader.getDeviceId());
            builder.add("deviceName", loggerHeader.getDeviceName());
            builder.add("deviceMeid", loggerHeader.getDeviceMeid());
            // Produces text of the form YYYY-MM-DDThh:mm:ssZ in UTC, taken when the headers are
            // built.
            builder.add("Featureusage_time", requestDateFormat.format(new Date()));
            // requestId is written as plain decimal, so 42 becomes "42"; no range or uniqueness is
            // enforced here.
            builder.add("requestId", String.valueOf(requestId));

            // Location is optional: when getLocation() is null the header is left out, while the
            // rest of the telemetry is still sent.
            if (loggerHeader.getLocation() != null) {
                // %f prints six decimals, and Locale.ENGLISH forces a dot as the decimal mark so
                // the comma stays the only separator. For example, 12.5 and -45.25 become
                // "12.500000,-45.250000".
                builder.add("Location",
                        String.format(Locale.ENGLISH,
                                "%f,%f",
                                loggerHeader.getLocation().getLatitude(),
                                loggerHeader.getLocation().getLongitude()
                        ));
            }
        }

        // Empty when loggerHeader is null; otherwise the headers appear in the order they were
        // added above.
        return builder.build();
    }

    /**
     * The same three values as buildDeviceEventRequest, but with lower-case client_id, the secret
     * added first, and a timestamp read at build time.
     */
    public static Request buildSecretDeviceEventRequest(Interceptor.Chain chain, String deviceId) {
        Headers.Builder builder = new Headers.Builder();
        builder.add("client_secret", SignKeys.clientSecret);
        builder.add("client_id", SignKeys.clientId);
        builder.add("device_id", deviceId);
        builder.add("time_of_event", String.valueOf(System.currentTimeMillis()));
        return chain.request().newBuilder()
                .headers(builder.build())
                .build();

    }

}
