// Stand-in for Facebook Conceal (see com.facebook.crypto.CryptoConfig).
package com.facebook.android.crypto.keychain;

import com.facebook.crypto.Crypto;

public final class AndroidConceal {
    private static final AndroidConceal INSTANCE = new AndroidConceal();

    public static AndroidConceal get() {
        return INSTANCE;
    }

    public Crypto createDefaultCrypto(SharedPrefsBackedKeyChain keyChain) {
        return new Crypto(keyChain);
    }
}
