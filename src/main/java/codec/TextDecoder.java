package codec;

import android.util.Base64;

import java.io.IOException;

/**
 * Reads back the Base64 text that TextEncoder writes.
 */
public class TextDecoder {

    /**
     * Throws IOException when the text is not Base64.
     */
    public byte[] decode(String text) throws IOException {
        try {
            // NO_WRAP matches TextEncoder; malformed input raises IllegalArgumentException, which
            // is rethrown as IOException.
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
