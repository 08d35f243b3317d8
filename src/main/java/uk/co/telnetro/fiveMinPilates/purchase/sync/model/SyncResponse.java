/*
 * Holds the outcome of checking one purchase, filled by one of two parsers. The three-argument
 * parse reads one entry of the Android sync reply and pairs it with the token, sku and type the
 * caller sent. The one-argument parse reads one iOS receipt entry and returns null for entries to
 * skip. Fields the chosen parser does not set keep their Java defaults (0, false, null), so
 * callers must check isFailed, isProduct or isSub before trusting a field.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync.model;

import android.text.TextUtils;

import org.json.JSONObject;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class SyncResponse {
  /**
   * Values of the reply's "kind" field that choose between the one-time product fields and the
   * subscription fields.
   */
  private static final String PRODUCT_TYPE = "androidpublisher#productPurchase";
  private static final String SUB_TYPE = "androidpublisher#subscriptionPurchase";

  // Data
  private String sku;
  private String token;
  private String skuType;

  /// Inner data
  private int acknowledgementState;
  private int purchaseState;
  private long purchaseTimeMillis;

  private boolean autoRenewing;
  private long expiryTimeMillis;
  private long startTimeMillis;
  private long userCancellationTimeMillis;
  private int paymentState;

  // Meta data
  private boolean failed;
  /**
   * Set only on failure: either copied from the server's exception object, or 400 with a fixed
   * message when parsing threw.
   */
  private int statusCode;
  private String statusMessage;

  public static SyncResponse parse(JSONObject jsonObject, String token, String sku, String skuType) {
    try {
      SyncResponse syncResponse = new SyncResponse();
      syncResponse.token = token;
      syncResponse.sku = sku;
      syncResponse.skuType = skuType;

      // Exception field
      if (jsonObject.has("exception")) {
        // A server-side error replaces the purchase body; optString and optInt give an empty
        // message and code 0 when those keys are absent.
        jsonObject = jsonObject.getJSONObject("exception");
        syncResponse.failed = true;
        syncResponse.statusMessage = jsonObject.optString("statusMessage");
        syncResponse.statusCode = jsonObject.optInt("statusCode");
        return syncResponse;
      }

      // Purchase field
      jsonObject = jsonObject.getJSONObject("purchase");

      // getInt throws when the key is missing, which sends control to the catch below and yields a
      // failed response.
      syncResponse.acknowledgementState = jsonObject.getInt("acknowledgementState");

      String pType = jsonObject.optString("kind");
      if (pType.equalsIgnoreCase(PRODUCT_TYPE)) {
        syncResponse.purchaseState = jsonObject.getInt("purchaseState");
        syncResponse.purchaseTimeMillis = jsonObject.getLong("purchaseTimeMillis");
      } else if (pType.equalsIgnoreCase(SUB_TYPE)) {
        syncResponse.autoRenewing = jsonObject.getBoolean("autoRenewing");
        syncResponse.expiryTimeMillis = jsonObject.getLong("expiryTimeMillis");
        syncResponse.startTimeMillis = jsonObject.getLong("startTimeMillis");
        syncResponse.paymentState = jsonObject.optInt("paymentState");
        syncResponse.userCancellationTimeMillis = jsonObject.optLong("userCancellationTimeMillis");
      } else {
        // Thrown so that an unrecognised kind ends in the same failed result as malformed JSON.
        throw new IllegalStateException("Unknown purchase type.");
      }

      return syncResponse;
    } catch (Exception e) {
      Logger.e("Error syncing response. Error: %s", e.getMessage());
      // A fresh object is returned, so token, sku and skuType are null here rather than the values
      // passed in.
      SyncResponse failed = new SyncResponse();
      failed.failed = true;
      failed.statusCode = 400;
      failed.statusMessage = "Failed to parse the purchase body.";
      return failed;
    }
  }

  /**
   * Returns null for an entry with an empty product id, one that PurchaseType does not recognise,
   * or one that carries cancellation_date. A missing product_id or purchase_date_ms makes the JSON
   * calls throw to the caller. Token is never set on this path.
   */
  public static SyncResponse parse(final JSONObject jsonObject) throws Exception {
    final String sku = jsonObject.getString("product_id");
    if (TextUtils.isEmpty(sku)) {
      return null;
    }

    PurchaseType purchaseType = PurchaseType.withNullable(sku);
    if (purchaseType == null) {
      return null;
    }

    if (jsonObject.has("cancellation_date")) {
      Logger.i("Purchase was cancelled: %s", sku);
      return null;
    }

    SyncResponse syncResponse = new SyncResponse();
    syncResponse.sku = sku;
    syncResponse.skuType = purchaseType.getProductType();
    syncResponse.purchaseTimeMillis = jsonObject.getLong("purchase_date_ms");
    if (purchaseType.isSub()) {
      // The subscription start is taken from the same purchase_date_ms value as the purchase time.
      syncResponse.startTimeMillis = jsonObject.getLong("purchase_date_ms");
      syncResponse.expiryTimeMillis = jsonObject.getLong("expires_date_ms");
    }
    return syncResponse;
  }

  /**
   * Both checks compare skuType case-insensitively with the store type strings; a failed response
   * built in parse's catch block has a null skuType.
   */
  public boolean isProduct() {
    return skuType.equalsIgnoreCase("inapp");
  }

  public boolean isSub() {
    return skuType.equalsIgnoreCase("subs");
  }

  public String getSku() {
    return sku;
  }

  public String getToken() {
    return token;
  }

  public String getSkuType() {
    return skuType;
  }

  public int getAcknowledgementState() {
    return acknowledgementState;
  }

  public int getPurchaseState() {
    return purchaseState;
  }

  public long getPurchaseTimeMillis() {
    return purchaseTimeMillis;
  }

  public boolean isAutoRenewing() {
    return autoRenewing;
  }

  public long getExpiryTimeMillis() {
    return expiryTimeMillis;
  }

  public long getStartTimeMillis() {
    return startTimeMillis;
  }

  public long getUserCancellationTimeMillis() {
    return userCancellationTimeMillis;
  }

  public int getPaymentState() {
    return paymentState;
  }

  public boolean isFailed() {
    return failed;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  @Override public String toString() {
    return "SyncResponse{" +
        "sku='" + sku + '\'' +
        ", token='" + token + '\'' +
        ", skuType='" + skuType + '\'' +
        ", acknowledgementState=" + acknowledgementState +
        ", purchaseState=" + purchaseState +
        ", purchaseTimeMillis=" + purchaseTimeMillis +
        ", autoRenewing=" + autoRenewing +
        ", expiryTimeMillis=" + expiryTimeMillis +
        ", startTimeMillis=" + startTimeMillis +
        ", userCancellationTimeMillis=" + userCancellationTimeMillis +
        ", paymentState=" + paymentState +
        ", failed=" + failed +
        ", statusCode=" + statusCode +
        ", statusMessage='" + statusMessage + '\'' +
        '}';
  }
}
