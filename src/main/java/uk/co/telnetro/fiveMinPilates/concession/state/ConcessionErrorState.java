/*
 * Immutable wrapper around an optional error message. A null message, which the no-argument
 * constructor supplies, is what isDefault reports as the default state.
 */
package uk.co.telnetro.fiveMinPilates.concession.state;

public class ConcessionErrorState {
  private final String error;

  public ConcessionErrorState() {
    this(null);
  }

  public ConcessionErrorState(String error) {
    this.error = error;
  }

  public String getError() {
    return error;
  }

  public boolean isDefault() {
    return error == null;
  }
}
