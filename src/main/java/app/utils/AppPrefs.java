/*
 * Wraps the private app_prefs file with one editor created at construction, so writes through it
 * stay pending until commit. A missing string, the token included, reads as an empty string.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public String getToken() {
        return getString("token");
    }
}
