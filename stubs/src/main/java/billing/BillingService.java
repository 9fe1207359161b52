// Stand-in for Google Play billing, so that the shop runs here: no store is reached and every
// purchase answers unpaid. Only a test's own call to setPaid marks a product paid.
package billing;

import java.util.HashSet;
import java.util.Set;

public class BillingService {

    private static final Set<String> paidProducts = new HashSet<String>();

    // A test's hook; nothing in the app calls it.
    public static void setPaid(String productId, boolean paid) {
        if (paid) {
            paidProducts.add(productId);
        } else {
            paidProducts.remove(productId);
        }
    }

    /** Returns whether the purchase of productId was paid. */
    public static boolean purchase(String productId) {
        return paidProducts.contains(productId);
    }
}
