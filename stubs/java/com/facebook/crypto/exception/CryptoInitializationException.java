// Stand-in for Facebook Conceal (see com.facebook.crypto.CryptoConfig).
package com.facebook.crypto.exception;

public class CryptoInitializationException extends Exception {
    public CryptoInitializationException(Throwable cause) {
        super(cause);
    }
}
