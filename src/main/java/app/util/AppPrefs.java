/*
 * Static helpers over the private preferences file "lightbulb". They get and save values by key
 * and keep a separate boolean flag for ad removal.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class AppPrefs {
  private static final String ADS_REMOVED = "adsRemoved";

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("lightbulb", Context.MODE_PRIVATE);
  }

  /**
   * The stored value for key; "Sound" is on until first saved.
   */
  public static Object getPreference(String key, Context context) {
    // getAll() reads the whole map, so the value comes back in whatever type it was stored as.
    Object value = prefs(context).getAll().get(key);
    if (value == null && key.equals("Sound"))
      return Boolean.TRUE;
    return value;
  }

  public static void savePreference(Context context, String key, Object value) {
    SharedPreferences.Editor editor = prefs(context).edit();
    // Booleans stay booleans. Anything else, numbers included, is stored as its String.valueOf
    // text and reads back as a String; a null value is stored as the text "null".
    if (value instanceof Boolean)
      editor.putBoolean(key, (Boolean) value);
    else
      editor.putString(key, String.valueOf(value));
    // apply() writes in the background and does not report failure to the caller.
    editor.apply();
  }

  public static void setAdsRemoved(Context context, boolean removed) {
    prefs(context).edit().putBoolean(ADS_REMOVED, removed).apply();
  }

  public static boolean isAdsRemoved(Context context) {
    return prefs(context).getBoolean(ADS_REMOVED, false);
  }
}
