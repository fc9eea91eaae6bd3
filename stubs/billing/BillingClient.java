// Stand-in for the store's billing service (Google Play Billing), reached through
// com.renlazo.lightbulb.BillingActivity. It connects at once and keeps its record of paid products
// in its own preferences. No payment can be made here: a purchase comes back unpaid unless a
// test's own call to markPaidForTest has marked the product paid.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingClient {

  private static final String STORE = "billing_stand_in";

  /** Told how a purchase ended. */
  public interface PurchaseListener {
    void onPurchaseFinished(String productId, boolean paid);
  }

  private final SharedPreferences paidProducts;

  public BillingClient(Context context) {
    paidProducts = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
  }

  /** Connects to the service; onConnected runs once it is ready. */
  public void connect(Runnable onConnected) {
    onConnected.run();
  }

  /** The products paid for. */
  public List<String> ownedProducts() {
    List<String> owned = new ArrayList<>();
    for (Map.Entry<String, ?> product : paidProducts.getAll().entrySet()) {
      if (Boolean.TRUE.equals(product.getValue())) {
        owned.add(product.getKey());
      }
    }
    return owned;
  }

  /** Starts buying productId; the listener learns whether it was paid. */
  public void purchase(Activity activity, String productId, PurchaseListener listener) {
    listener.onPurchaseFinished(productId, paidProducts.getBoolean(productId, false));
  }

  /** For tests only: records productId as paid, as the store would after a real payment. */
  public static void markPaidForTest(Context context, String productId) {
    context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean(productId, true).commit();
  }
}
