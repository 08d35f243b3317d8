/*
 * Maps a purchase to and from a Firestore document. Each getter and setter pair is bound to an
 * explicit document key through @PropertyName, so the Java member names can differ from the stored
 * keys: the token is stored as "purchaseToken" and the time as "ServerTime". toRemote builds an
 * instance from a local PurchaseRecord, and equality rests on the token alone.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync.model;

import com.google.firebase.firestore.PropertyName;

import java.util.Objects;

import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;

public class RemotePurchase {

  private String productId;
  private String productType;
  private String purchaseToken;
  /**
   * Milliseconds since the epoch; toRemote sets it from the device clock at the moment of
   * conversion, not from the purchase record.
   */
  private long serverTime;

  @PropertyName("purchaseToken")
  public String getToken() {
    return purchaseToken;
  }

  @PropertyName("purchaseToken")
  public void setToken(String token) {
    purchaseToken = token;
  }

  @PropertyName("productId")
  public String getProductId() {
    return productId;
  }

  @PropertyName("productId")
  public void setProductId(String productId) {
    this.productId = productId;
  }

  @PropertyName("productType")
  public String getProductType() {
    return productType;
  }

  @PropertyName("productType")
  public void setProductType(String productType) {
    this.productType = productType;
  }

  @PropertyName("ServerTime")
  public long getServerTime() {
    return serverTime;
  }

  @PropertyName("ServerTime")
  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }

  /**
   * Two instances are equal when their tokens match, whatever their product or time, so a set of
   * them keeps one entry per token; hashCode follows the same rule and gives 0 for a null token.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RemotePurchase)) return false;
    RemotePurchase purchase = (RemotePurchase) o;
    return Objects.equals(purchaseToken, purchase.purchaseToken);
  }

  @Override public int hashCode() {
    return purchaseToken != null ? purchaseToken.hashCode() : 0;
  }

  @Override public String toString() {
    return "RemotePurchase{" +
        "productId='" + productId + '\'' +
        ", productType='" + productType + '\'' +
        ", purchaseToken='" + purchaseToken + '\'' +
        ", serverTime=" + serverTime +
        '}';
  }

  public static RemotePurchase toRemote(PurchaseRecord purchaseRecord) {
    RemotePurchase result = new RemotePurchase();
    result.setServerTime(System.currentTimeMillis());
    result.setToken(purchaseRecord.getToken());
    result.setProductId(purchaseRecord.getProductId());
    result.setProductType(PurchaseType.defineType(purchaseRecord.getProductId()));
    return result;
  }
}
