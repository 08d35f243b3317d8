/*
 * Declares the Hilt injection entry point for AccountActivity.
 */
package uk.co.telnetro.fiveMinPilates.account;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity accountActivity);
}
