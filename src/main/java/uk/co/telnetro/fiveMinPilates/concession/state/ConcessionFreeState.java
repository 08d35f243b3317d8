/*
 * Pairs one stage of a fixed six-stage sequence with a reapply flag. The nested enum gives each
 * stage an explicit position from 0 to 5. It marks only the middle three stages, BENEFITS, REASON
 * and FAIR_PRICE, as steps.
 */
package uk.co.telnetro.fiveMinPilates.concession.state;

public class ConcessionFreeState {
  private final State state;
  private final boolean reapply;

  public ConcessionFreeState(State state, boolean reapply) {
    this.state = state;
    this.reapply = reapply;
  }

  public State getState() {
    return state;
  }

  public boolean isReapply() {
    return reapply;
  }

  public enum State {
    EMAIL(0),
    BENEFITS(1),
    REASON(2),
    FAIR_PRICE(3),
    PRE_APPLY(4),
    APPLIED(5);

    /**
     * Supplied through the constructor rather than taken from ordinal(), so each constant carries
     * its own number with it.
     */
    final int position;

    State(int position) {
      this.position = position;
    }

    public int getPosition() {
      return position;
    }

    public boolean isStep() {
      switch (this) {
        case BENEFITS:
        case REASON:
        case FAIR_PRICE:
          return true;
        default:
          return false;
      }
    }
  }
}
