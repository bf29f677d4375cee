/*
 * Holds fixed settings for the server module: the production flag, the service hosts, the client
 * credentials and a table of negative result codes.
 */
package com.dalsania.servermodule.constant;

import com.dalsania.servermodule.context.SignContext;

public class APIConstant {
    public static final boolean ISPRODUCTION = true;

    public static final String BASE_URL = "https://api.telematics.example/";

    public static final String CC_DEALER_BASE_URL = "http://papp.dealer.example/DealerService.svc/Content/en-US/";

    public static final String HOST_NAME = "api.telematics.example";
    /**
     * Both credentials are fetched from SignContext when this class is initialized, using the set
     * that ISPRODUCTION selects, so changing the flag changes which credentials every caller sees.
     */
    public static final String CLIENT_SECRET = SignContext.getClientSecret(ISPRODUCTION);
    public static final String CLIENT_ID = SignContext.getClientID(ISPRODUCTION);

    public static final int TIMEOUT = 60;
    /**
     * The result codes run without gaps from -1 to -21 and are all negative, so they cannot
     * collide with HTTP status codes; a new code should take the next unused value.
     */
    public static final int NETWORK_ERROR = -1;
    public static final int REQUEST_TIMEOUT_ERROR = -2;
    public static final int SERVER_ERROR = -3;
    public static final int RELOGIN_ERROR = -4;
    public static final int AUTHOR_RELOGIN_ERROR = -5;
    public static final int INPUT_PASSWORD_ERROR = -6;
    public static final int REFRESH_TOKEN_ERROR = -7;
    public static final int PIN_ERROR = -8;
    public static final int PIN_LOCK_5MIN_ERROR = -9;
    public static final int PIN_LOCK_10MIN_ERROR = -10;
    public static final int PIN_LOCK_30MIN_ERROR = -11;
    public static final int PIN_LOCK_60MIN_ERROR = -12;
    public static final int PIN_LOCK_PERM_ERROR = -13;
    public static final int HTTP_SERVER_ERROR = -14;
    public static final int WRONG_SECURITY_ANSWER = -15;
    public static final int BLD_1107 = -16;

    public static final int REFRESH_TOKEN_EXPIRED_ERROR = -17;

    public static final int PIN_TOKEN_EXPIRED_ERROR = -18;
    public static final int REMOTE_BLOCK_ERROR = -19;
    public static final int RESET_PASSWORD_RELOGIN_ERROR = -20;

    public static final int DRIVER_SETTING_ERROR = -21;
}
