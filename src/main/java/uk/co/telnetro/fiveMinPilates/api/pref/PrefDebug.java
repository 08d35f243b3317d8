/*
 * Preference keys for debug toggles; each value is the package-name prefix followed by a segment
 * that starts with debug, which keeps them apart from the PrefConstants keys.
 */
package uk.co.telnetro.fiveMinPilates.api.pref;

public interface PrefDebug {
    String DEBUG_SHOW_BADGE = "uk.co.telnetro.fiveMinPilates.debug.show.badge";
    String DEBUG_CONCESSION_REAPPLY = "uk.co.telnetro.fiveMinPilates.debug.concession.reapply";
    String DEBUG_END_FEEDBACK = "uk.co.telnetro.fiveMinPilates.debug.end.feedback";
    String DEBUG_PURCHASE_OFFER = "uk.co.telnetro.fiveMinPilates.debug.purchase.offer";
    String DEBUG_PURCHASES = "uk.co.telnetro.fiveMinPilates.debug_purchases";
}
