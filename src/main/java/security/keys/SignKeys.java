/*
 * Reads the client secret and client ID from SignContext once, at class initialization.
 */
package security.keys;

import com.dalsania.servermodule.context.SignContext;

public class SignKeys {
    public static final String clientSecret = SignContext.getClientSecret(true);
    public static final String clientId = SignContext.getClientID(true);
}
