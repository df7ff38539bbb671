package app.dict;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens a private preferences file by name. Only reads are exposed, although an editor is also
 * kept.
 */
public class PrefsHelper {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PrefsHelper(Context context, String prefFileName) {
        prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Returns the given value when the key is absent.
     */
    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }
}
