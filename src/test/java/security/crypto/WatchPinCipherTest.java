/*
 * Round-trips a PIN through CipherUtil with SignContext's key and IV, and checks that decrypting
 * with no key or with another key yields an empty string.
 */
package security.crypto;

import static org.junit.Assert.assertEquals;

import com.dalsania.servermodule.context.SignContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watch sends the PIN AES-encrypted; the phone's worker decrypts it with the keys from SignContext. */
@RunWith(RobolectricTestRunner.class)
public class WatchPinCipherTest {

    @Test
    public void pinEncryptedWithTheSharedKeysDecryptsBack() {
        String key = SignContext.getAESKey();
        String sealed = CipherUtil.encryptAes("1234", key, SignContext.getIEIV());
        assertEquals("1234", CipherUtil.decryptAes(sealed, key));
    }

    @Test
    public void missingOrWrongKeyGivesNoPin() {
        String sealed = CipherUtil.encryptAes("1234", SignContext.getAESKey(), SignContext.getIEIV());
        assertEquals("", CipherUtil.decryptAes(sealed, null));
        // A different key is expected to give an empty string, not other text.
        assertEquals("", CipherUtil.decryptAes(sealed, "ffffffffffffffff"));
    }
}
