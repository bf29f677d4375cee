/*
 * Offers string encryption helpers that return Base64 text: AES/CBC with PKCS5 padding, using
 * either a caller key and IV or a caller key plus the IV from SignContext, a two-key triple DES
 * routine keyed from an MD5 digest, and a letter-per-nibble byte encoder. Failures are swallowed
 * and show up only as null or empty results.
 */
package com.dalsania.servermodule.encrypt;

import android.os.Build;

import com.dalsania.servermodule.context.SignContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * AES: AES/CBC/PKCS5Padding
     *
     * @param text
     * @param secretkey
     * @param ieiv
     * @return java.lang.String
     **/
    public static String encrypt(String text, String secretkey, String ieiv) {

        // A null key yields null, and so does a key that is not exactly 16 characters, before any
        // cipher is built; this overload therefore only ever uses AES-128.
        if (null == secretkey) return null;
        try {
            if (secretkey.length() != 16) return null;

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // getBytes() uses the default charset, so the 16-character key passes through as 16
            // bytes; an IV that does not encode to 16 bytes makes init throw, and null is
            // returned.
            byte[] raw = secretkey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(ieiv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64Utils.encode(encrypted);
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return null;
    }

    /**
     * AES: AES/CBC/PKCS5Padding
     *
     * @param text
     * @param ieiv
     * @return java.lang.String
     **/
    public static String decrypt(String text, String secretkey, String ieiv) {

        try {
            // Unlike encrypt, this overload does no length check. It signals any failure,
            // including a bad key, IV, Base64 text or padding, by returning an empty string rather
            // than null.
            byte[] keyBytes = secretkey.getBytes(StandardCharsets.US_ASCII);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec delSeg = new IvParameterSpec(ieiv.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, key, delSeg);

            byte[] iv = Base64Utils.decode(text);
            byte[] final_del_key = cipher.doFinal(iv);

            return new String(final_del_key, StandardCharsets.UTF_8);

        } catch (Exception ex) {

            return "";
        }
    }

    /**
     * AES: AES/CBC/PKCS5Padding
     *
     * @param text
     * @param ieiv
     * @return java.lang.String
     **/
    public static String encrypt(String text, String ieiv) {

        String cipherText = "";
        try {
            // Null or empty text, or a null ieiv, skips encryption and returns the empty string
            // set above.
            if (!(text == null || "".equals(text) || ieiv == null)) {

                String secretkey = SignContext.getIEIV();

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // In the two-argument overloads the ieiv argument is used as the AES key bytes and
                // SignContext.getIEIV() supplies the IV, so decrypt(text, k) reverses
                // encrypt(text, k) only when given the same argument.
                byte[] raw = ieiv.getBytes();

                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                IvParameterSpec iv = new IvParameterSpec(secretkey.getBytes());

                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

                byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                cipherText = Base64Utils.encode(encrypted);
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return cipherText;
    }

    /**
     * AES: AES/CBC/PKCS5Padding
     *
     * @param text
     * @param ieiv
     * @return java.lang.String
     **/
    public static String decrypt(String text, String ieiv) {

        String plainText = "";

        try {

            if (!(text == null || "".equals(text) || ieiv == null)) {

                String secretkey = SignContext.getIEIV();
                byte[] keyBytes = ieiv.getBytes(StandardCharsets.US_ASCII);
                SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

                IvParameterSpec delSeg = new IvParameterSpec(secretkey.getBytes());
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

                cipher.init(Cipher.DECRYPT_MODE, key, delSeg);

                byte[] iv = Base64Utils.decode(text);

                System.out.println(iv.length);
                byte[] final_del_key = cipher.doFinal(iv);
                plainText = new String(final_del_key, StandardCharsets.UTF_8);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return plainText;
    }

    public static String encodeBytes(byte[] bt) {
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < bt.length; i++) {
            // Each byte becomes two letters from 'a' to 'p', high nibble first; for example, 0x3F
            // gives "dp" and 0xA1 gives "kb", and the mask keeps negative bytes in range.
            strbuf.append((char) (((bt[i] >> 4) & 0xF) + 'a'));
            strbuf.append((char) (((bt[i]) & 0xF) + 'a'));
        }
        return strbuf.toString();
    }

    public static String encrypt1H(String text) {
        String encryptedString = null;
        try {

            byte[] digesta = MessageDigest.getInstance("md5").digest(SignContext.getSafetyRecallKey().getBytes());
            // MD5 gives 16 bytes, and copyOf pads them to the 24 bytes DESede needs. The loop then
            // fills bytes 16 to 23 with bytes 0 to 7, so the key is laid out as K1, K2, K1.
            digesta = Arrays.copyOf(digesta, 24);
            for (int i = 0, j = 16; i < 8; ) {
                digesta[j++] = digesta[i++];
            }

            SecretKeySpec key = new SecretKeySpec(digesta, "DESede");
            // 创建密码器
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // 初始化
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // java.util.Base64 exists only from API level 26 (Android O), so older devices fall
            // back to Base64Utils, which emits the same padded standard alphabet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                encryptedString = Base64.getEncoder().encodeToString(bytes);
            } else {

                encryptedString = Base64Utils.encode(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedString;
    }
}
