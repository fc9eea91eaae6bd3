// Stand-in for the store's billing service (Google Play Billing), reached through
// com.renlazo.lightbulb.BillingActivity. It connects at once and keeps its record of paid products
// in memory, for the running application only. No payment can be made here: a purchase comes back
// unpaid unless a test's own call to markPaidForTest has marked the product paid.
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class BillingClient {

  private static final Map<Context, Set<String>> PAID = new WeakHashMap<>();

  /** Told how a purchase ended. */
  public interface PurchaseListener {
    void onPurchaseFinished(String productId, boolean paid);
  }

  private final Set<String> paidProducts;

  public BillingClient(Context context) {
    paidProducts = paid(context);
  }

  private static synchronized Set<String> paid(Context context) {
    Set<String> products = PAID.get(context.getApplicationContext());
    if (products == null) {
      products = new HashSet<>();
      PAID.put(context.getApplicationContext(), products);
    }
    return products;
  }

  /** Connects to the service; onConnected runs once it is ready. */
  public void connect(Runnable onConnected) {
    onConnected.run();
  }

  /** The products paid for. */
  public List<String> ownedProducts() {
    return new ArrayList<>(paidProducts);
  }

  /** Starts buying productId; the listener learns whether it was paid. */
  public void purchase(Activity activity, String productId, PurchaseListener listener) {
    listener.onPurchaseFinished(productId, paidProducts.contains(productId));
  }

  /** For tests only: records productId as paid, as the store would after a real payment. */
  public static void markPaidForTest(Context context, String productId) {
    paid(context).add(productId);
  }
}
