/*
 * Provides string ciphers that produce or read Base64 text: Triple DES keyed from
 * SignContext.getSafetyRecallKey(), and AES-CBC encryption and decryption with a caller-supplied
 * key. Every method catches all exceptions, prints the trace, and returns a fallback value instead
 * of throwing: null from the encryptors and an empty string from decryptAes.
 */
package security.crypto;

import android.os.Build;

import com.dalsania.servermodule.context.SignContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    public static String encryptTripleDes(String orig) {
        // 加密之后的数据
        String result = null;
        try {
            // 3DES加密需要一个长度为24的字节数组：安全校验key的MD5(16字节)再拼接其前8个字节
            byte[] key = new byte[24];
            // MD5加密安全校验的key得到长度为16的字节数组
            byte[] safeByte = MessageDigest.getInstance("md5").digest(SignContext.getSafetyRecallKey().getBytes());
            // 数组拷贝 0-15 就是 safeByte
            System.arraycopy(safeByte, 0, key, 0, 16);
            // 16-23 重复前8个字节
            int nIndex = 0;
            // Copies bytes 0–7 into 16–23, so the 24-byte DESede key is the MD5 digest followed by
            // its own first 8 bytes.
            for(int i = 16; i < 24; i++) {
                key[i] = key[nIndex];
                nIndex++;
            }
            // 密钥Key
            SecretKeySpec deskey = new SecretKeySpec(key, "DESede");
            // 加密对象
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // 加密模式，根据密钥 使用ECB分组，块大小8个字节，最后一个块不够8个字节时填充
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            // 执行操作，使用UTF-8编码将字符串转为字节数组并加密
            byte[] doFinal = cipher.doFinal(orig.getBytes(StandardCharsets.UTF_8));
            // Base64编码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and above use java.util.Base64, and older devices use Base64Codec; both
                // emit the standard alphabet with padding, so the text matches.
                result = Base64.getEncoder().encodeToString(doFinal);
            } else {
                result = Base64Codec.encodeBase64(doFinal);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    //解密
    public static String decryptAes(String encrypted, String key) {
        try {
            // Empty input returns the same empty string as a failed decryption, so callers cannot
            // tell the two apart.
            if(encrypted == null || "".equals(encrypted)) {
                return "";
            }

            if(key == null) {
                return "";
            }

            // The IV always comes from SignContext, so text from encryptAes decrypts only if the
            // same IV was passed there.
            String iv = SignContext.getIEIV();
            // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw, which
            // ends in an empty string.
            byte[] raw = key.getBytes(StandardCharsets.US_ASCII);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted1 = Base64Codec.decodeBase64(encrypted);//先用base64解码
            System.out.println(encrypted1.length);
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, StandardCharsets.UTF_8);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptAes(String message, String key, String iv) {
        try
        {
            if (key == null)
                return null;

            // Counts characters rather than bytes; an ASCII key of this length gives 16 bytes,
            // which is AES-128.
            if (key.length() != 16)
                return null;

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // The IV must encode to 16 bytes for CBC; otherwise init throws and null is returned.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return Base64Codec.encodeBase64(encrypted);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

}
