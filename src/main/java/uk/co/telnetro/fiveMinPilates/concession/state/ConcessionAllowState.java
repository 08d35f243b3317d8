/*
 * Immutable set of three flags fixed at construction. hasAllRequired combines them: it is true
 * only when an account exists and either the offer is not free or the streak requirement is met.
 */
package uk.co.telnetro.fiveMinPilates.concession.state;

public class ConcessionAllowState {
  private final boolean isFree;
  private final boolean hasAccount;
  private final boolean hasStreakRequirement;

  public ConcessionAllowState(boolean isFree, boolean hasAccount, boolean hasStreakRequirement) {
    this.isFree = isFree;
    this.hasAccount = hasAccount;
    this.hasStreakRequirement = hasStreakRequirement;
  }

  public boolean hasAccount() {
    return hasAccount;
  }

  public boolean hasStreakRequirement() {
    return hasStreakRequirement;
  }

  public boolean isFree() {
    return isFree;
  }

  /**
   * With hasAccount false the result is always false. With hasAccount true it is false only when
   * isFree is true and hasStreakRequirement is false.
   */
  public boolean hasAllRequired() {
    boolean forcedDowngrade = !isFree && hasAccount;
    boolean normalDowngrade = hasAccount && hasStreakRequirement;
    return forcedDowngrade || normalDowngrade;
  }
}
