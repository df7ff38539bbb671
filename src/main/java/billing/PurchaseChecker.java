package billing;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The ad-removal purchase, stored as a digest of this device's key in the "s_file" preferences.
 * Only a value made from this device's key counts as purchased.
 */
public abstract class PurchaseChecker {

    /**
     * The preferences file that holds the purchase digest; Rate also writes its "rate" int to a
     * file of this name.
     */
    public static final String PREFS_FILE = "s_file";
    private static final String PURCHASE_KEY = "dict_clear_ad";

    public static boolean isPurchased(Context context) {
        String saved = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getString(PURCHASE_KEY, null);
        // A missing entry reads as null and counts as not purchased; any other value must equal
        // the digest of this device's key exactly.
        return saved != null && saved.equals(encode(getKey(context) + ""));
    }

    /**
     * Stores the value unchanged; it counts only if it equals encode(getKey(context)), so passing
     * anything else leaves isPurchased false.
     */
    public static void savePurchase(Context context, String value) {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(PURCHASE_KEY, value).apply();
    }

    /**
     * SHA-256 of the text, as lower-case hex.
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" keeps the leading zero, so every byte gives two characters (0x0a becomes
                // "0a") and the 32-byte digest always gives 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's Android id with the package name, so a value saved on one device or by another
     * app does not count here.
     */
    public static String getKey(Context context) {
        // A null Android id is joined as the text "null", so the key is never null.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + context.getPackageName();
    }
}
