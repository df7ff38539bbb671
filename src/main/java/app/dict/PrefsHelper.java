/*
 * Wraps one private SharedPreferences file chosen at construction for int reads, and offers a
 * static remover that works on PurchaseChecker's preferences file instead.
 */
package app.dict;

import android.content.Context;
import android.content.SharedPreferences;

import billing.PurchaseChecker;

public class PrefsHelper {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PrefsHelper(Context context, String prefFileName) {
        prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getInt(String key, int value) {
        // Returns the value argument when the key is absent.
        return prefs.getInt(key, value);
    }

    /**
     * Removes the stored ad-removal purchase under the given key.
     */
    public static void clearAd(Context context, String key) {
        // Works on PurchaseChecker.PREFS_FILE, not the constructor's file; apply writes to disk
        // asynchronously.
        context.getSharedPreferences(PurchaseChecker.PREFS_FILE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
