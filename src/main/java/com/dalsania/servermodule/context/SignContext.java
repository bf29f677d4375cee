/*
 * Exposes fourteen string getters implemented in a native library, which the static block loads
 * when the class is first initialized; if that load fails, class initialization fails and no
 * getter can be called. Seven of the getters take a boolean that is passed straight through to
 * native code.
 */
package com.dalsania.servermodule.context;

public class SignContext {
    static {
        System.loadLibrary("native-lib");
    }

    public static native String getAESKey();

    public static native String getClientID(boolean flag);

    public static native String getClientSecret(boolean flag);

    public static native String getGoogleGeoKey();

    public static native String getGooglePlaceKey();

    public static native String getIEIV();

    public static native String getIEKey();

    public static native String getNonce();

    public static native String getPIN1(boolean flag);

    public static native String getPIN2(boolean flag);

    public static native String getPIN3(boolean flag);

    public static native String getPIN4(boolean flag);

    public static native String getPIN5(boolean flag);

    public static native String getSafetyRecallKey();
}
