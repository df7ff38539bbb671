/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, turning cipher bytes into
 * text and back through TextEncoder and TextDecoder. encrypt uses the key given to the
 * constructor, while the static decrypt builds its own key from a fixed literal, so text
 * round-trips only when the constructor gets that same literal, as IdiomDatabase does.
 */
package app.dict;

import codec.TextDecoder;
import codec.TextEncoder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private SecretKeySpec key;

    public AesCipher(String key) {
        // String.getBytes uses the platform default charset, and AES accepts only 16, 24 or 32 key
        // bytes, otherwise Cipher.init throws InvalidKeyException.
        this.key = new SecretKeySpec(key.getBytes(), "AES");
    }

    public static String decrypt(String encrypted)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] enc = new TextDecoder().decode(encrypted);
        // Must match the transformation in encrypt; PKCS5 always pads, so 5 plaintext bytes become
        // 16 cipher bytes and 16 become 32.
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        String key = "REPLACE_WITH_KEY";
        SecretKeySpec secretKeySpecDecry = new SecretKeySpec(key.getBytes(), "AES");
        c.init(Cipher.DECRYPT_MODE, secretKeySpecDecry);
        // A wrong key or damaged input usually fails here with BadPaddingException, which the
        // IdiomDatabase readers catch and print.
        byte[] dec = c.doFinal(enc);
        return new String(dec);
    }

    public String encrypt(String word) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, this.key);
        return new TextEncoder().encode(c.doFinal(word.getBytes()));
    }
}
