/*
 * Upgrade page variants, one of which EndUpgradeState picks from a results count.
 */
package uk.co.telnetro.fiveMinPilates.session.state.end;

import java.io.Serializable;

public enum  EndUpgradePageState implements Serializable {
    TRIAL_7_DAYS, TRIAL_FINAL, DEFAULT_OFFER, SPECIAL_ANNUAL, SPECIAL_MONTHLY
}
