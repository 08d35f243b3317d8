/*
 * Enumerates five view states, declared in the order OPTIONS, REQUIREMENT, CONCESSION, FREE_OFFER,
 * FINISH.
 */
package uk.co.telnetro.fiveMinPilates.concession.state;

public enum ConcessionViewState {
  OPTIONS,
  REQUIREMENT,
  CONCESSION,
  FREE_OFFER,
  FINISH
}
