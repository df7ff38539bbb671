package codec;

import android.util.Base64;

/**
 * Writes bytes as Base64 text on one line, the form in which the "zhujie" column stores cipher
 * bytes.
 */
public class TextEncoder {

    public String encode(byte[] bytes) {
        // NO_WRAP writes no line breaks, so the text fits one column value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
