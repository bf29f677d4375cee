// Stand-in for Facebook Conceal (see com.facebook.crypto.CryptoConfig): a random key made once and kept in the
// app's SharedPreferences.
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.CryptoConfig;

import java.security.SecureRandom;

public class SharedPrefsBackedKeyChain {
    private static final String CIPHER_KEY = "cipher_key";
    private final SharedPreferences preferences;
    private final CryptoConfig config;

    public SharedPrefsBackedKeyChain(Context context, CryptoConfig config) {
        this.preferences = context.getSharedPreferences("crypto", Context.MODE_PRIVATE);
        this.config = config;
    }

    /**
     * Conceal caches the key after its first read; this stub rereads and decodes preferences on
     * each call.
     */
    public synchronized byte[] getCipherKey() {
        String stored = preferences.getString(CIPHER_KEY, null);
        if (stored != null) return Base64.decode(stored, Base64.NO_WRAP);
        byte[] key = new byte[config.keyLength];
        new SecureRandom().nextBytes(key);
        preferences.edit().putString(CIPHER_KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }
}
