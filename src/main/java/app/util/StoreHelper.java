/*
 * Builds one store query and tries the market: scheme first. If no app handles it, it falls back
 * to the web address of the same query.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store: this app's page, or the maker's apps. The web store is used when no store app
 * is installed.
 */
public class StoreHelper {

  /** The maker, as the package names it. */
  private static final String MAKER = "Renlazo";

  /**
   * @param rate true for this app's page (to rate it), false for the maker's page of apps
   */
  public static void openStoreListing(Activity activity, boolean rate) {
    // Example: rate gives "details?id=" plus this package name; otherwise the query is a publisher
    // search for MAKER.
    String query = rate ? "details?id=" + activity.getPackageName() : "search?q=pub:" + MAKER;
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
    } catch (ActivityNotFoundException e) {
      // "apps/" goes in front only for the details page; the search query follows store/ directly.
      String web = "https://play.google.com/store/" + (rate ? "apps/" : "") + query;
      // This second start is not inside the try, so an ActivityNotFoundException here reaches the
      // caller.
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
    }
  }
}
