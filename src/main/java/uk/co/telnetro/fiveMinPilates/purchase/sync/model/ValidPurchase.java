/*
 * Immutable value pairing a purchase title with verified and offline flags; all three are fixed at
 * construction and exposed only through getters.
 */
package uk.co.telnetro.fiveMinPilates.purchase.sync.model;

public class ValidPurchase {
  private final String title;
  private final boolean verified;
  private final boolean offline;

  public ValidPurchase(String title, boolean verified, boolean offline) {
    this.title = title;
    this.verified = verified;
    this.offline = offline;
  }

  public String getTitle() {
    return title;
  }

  public boolean isVerified() {
    return verified;
  }

  public boolean isOffline() {
    return offline;
  }
}
