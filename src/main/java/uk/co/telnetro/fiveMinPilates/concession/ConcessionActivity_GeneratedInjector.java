/*
 * Lets Hilt's component inject a ConcessionActivity; Hilt_ConcessionActivity calls it once.
 */
package uk.co.telnetro.fiveMinPilates.concession;

public interface ConcessionActivity_GeneratedInjector {
  void injectConcessionActivity(ConcessionActivity concessionActivity);
}
