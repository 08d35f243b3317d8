/*
 * Builds a billing-library Purchase from a hand-written JSON string for the given purchase type.
 * The product id is the type's active product, the purchase time is now, and the purchase is
 * marked auto-renewing and acknowledged with a fixed signature string. A JSON parse failure is
 * printed and null is returned, so callers must handle null.
 */
package uk.co.telnetro.fiveMinPilates.utils;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;

public final class DebugUtil {

    public static Purchase getDebugPurchase(PurchaseType type) {
        try {
            return new Purchase("{" +
                    "\"orderId\":\"GPA.3316-6457-8035-36843\"," +
                    "\"packageName\":\"uk.co.serenity.guided.meditation\"," +
                    "\"productId\":\"" + type.getActiveProduct() + "\"," +
                    "\"purchaseTime\":" + System.currentTimeMillis() + "," +
                    "\"purchaseState\":0," +
                    "\"purchaseToken\":\"??????\"," +
                    "\"autoRenewing\": true," +
                    "\"acknowledged\":true" +
                    "}", "????");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
