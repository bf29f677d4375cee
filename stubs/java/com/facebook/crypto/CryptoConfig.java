// Stand-in for Facebook Conceal (com.facebook.conceal:conceal): its cipher is a native library built only for
// Android devices, which can't load on this host. Only the members the app calls, AES-GCM from javax.crypto.
package com.facebook.crypto;

public enum CryptoConfig {
    KEY_256(32);

    public final int keyLength;

    CryptoConfig(int keyLength) {
        this.keyLength = keyLength;
    }
}
