/*
 * Small key-value store over the app's default SharedPreferences. AppConfigg creates one per
 * process; screens keep flags (subscription, first run, "new" badges), numbers, strings and enum
 * choices in it. Enums are kept by name, so a stored value survives a reorder of the constants.
 */
package selfie.photo.editor.photoeditor.collagemaker.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Reads an enum stored by putEnum; a missing or unknown name gives defaultValue. */
    public <T extends Enum<T>> T getEnum(String key, T defaultValue) {
        String name = preferences.getString(key, null);
        if (name == null) {
            return defaultValue;
        }
        try {
            return Enum.valueOf(defaultValue.getDeclaringClass(), name);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public void putEnum(String key, Enum<?> value) {
        preferences.edit().putString(key, value.name()).apply();
    }
}
