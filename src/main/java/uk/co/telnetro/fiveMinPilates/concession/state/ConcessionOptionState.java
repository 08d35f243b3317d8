/*
 * Immutable wrapper holding a single ConcessionOption. The constructor stores whatever it is given
 * without checks, and getOption returns that same reference.
 */
package uk.co.telnetro.fiveMinPilates.concession.state;

import uk.co.telnetro.fiveMinPilates.concession.ConcessionOption;

public class ConcessionOptionState {
  private final ConcessionOption option;

  public ConcessionOptionState(ConcessionOption option) {
    this.option = option;
  }

  public ConcessionOption getOption() {
    return option;
  }
}
