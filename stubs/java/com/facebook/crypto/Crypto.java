// Stand-in for Facebook Conceal (see CryptoConfig): AES-GCM with the key chain's key, a fresh IV per message
// (stored before the ciphertext) and the entity as associated data, so a value only opens under its entity.
package com.facebook.crypto;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.exception.CryptoInitializationException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final int IV_LENGTH = 12;
    private final SharedPrefsBackedKeyChain keyChain;

    public Crypto(SharedPrefsBackedKeyChain keyChain) {
        this.keyChain = keyChain;
    }

    public boolean isAvailable() {
        // This is always true here. In Conceal the answer depends on whether its native library
        // loads.
        return true;
    }

    public byte[] encrypt(byte[] plainText, Entity entity) throws CryptoInitializationException, IOException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = run(Cipher.ENCRYPT_MODE, iv, entity, plainText, 0);
        // The output is the IV followed by the sealed bytes, without the two header bytes Conceal
        // writes first, so the two formats differ.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return out;
    }

    public byte[] decrypt(byte[] cipherText, Entity entity) throws CryptoInitializationException, IOException {
        if (cipherText.length < IV_LENGTH) throw new IOException("ciphertext too short");
        return run(Cipher.DECRYPT_MODE, Arrays.copyOf(cipherText, IV_LENGTH), entity, cipherText, IV_LENGTH);
    }

    private byte[] run(int mode, byte[] iv, Entity entity, byte[] data, int offset) throws CryptoInitializationException, IOException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"), new GCMParameterSpec(128, iv));
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
        cipher.updateAAD(entity.bytes);
        try {
            return cipher.doFinal(data, offset, data.length - offset);
        } catch (GeneralSecurityException e) {
            throw new IOException("ciphertext does not open", e);
        }
    }
}
