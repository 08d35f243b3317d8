/*
 * Declares the call that injects dependencies into a SessionActivity.
 */
package uk.co.telnetro.fiveMinPilates.session;

public interface SessionActivity_GeneratedInjector {
  void injectSessionActivity(SessionActivity sessionActivity);
}
