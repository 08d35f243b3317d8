/*
 * Immutable holder for three email validation flags: the email entry, its confirmation entry and a
 * mismatch between them. Values are set once by the constructor and only read back through
 * getters.
 */
package uk.co.telnetro.fiveMinPilates.concession.state;

public class ConcessionEmailErrorState {
  private final boolean invalidEmail;
  private final boolean invalidConfirmEmail;
  /**
   * Stored independently of the two validity flags; nothing here derives it from them.
   */
  private final boolean noMatch;

  public ConcessionEmailErrorState(
      boolean invalidEmail, boolean invalidConfirmEmail, boolean noMatch) {
    this.invalidEmail = invalidEmail;
    this.invalidConfirmEmail = invalidConfirmEmail;
    this.noMatch = noMatch;
  }

  public boolean isInvalidEmail() {
    return invalidEmail;
  }

  public boolean isInvalidConfirmEmail() {
    return invalidConfirmEmail;
  }

  public boolean isNoMatch() {
    return noMatch;
  }
}
