/*
 * Immutable triple of purchase token, product id and product type that AndroidRequestManager
 * builds from each PurchaseRecord and groups by type before sending.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync.model;

public final class SyncRequest {
  private final String token;
  private final String sku;
  private final String type;

  public SyncRequest(String token, String sku, String type) {
    this.token = token;
    this.sku = sku;
    this.type = type;
  }

  public String getToken() {
    return token;
  }

  public String getSku() {
    return sku;
  }

  public String getType() {
    return type;
  }
}
