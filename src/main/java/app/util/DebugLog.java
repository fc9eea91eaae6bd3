/*
 * Thin static wrapper that sends a message to Logcat at debug level.
 */
package app.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class DebugLog {
  public static void logDebug(String tag, String message) {
    Log.d(tag, message);
  }
}
