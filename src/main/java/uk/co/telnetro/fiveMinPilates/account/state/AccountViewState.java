/*
 * Names the four states the account view can be in.
 */
package uk.co.telnetro.fiveMinPilates.account.state;

public enum AccountViewState {
    CREATE,
    SIGN_IN,
    RESET_PASSWORD,
    AUTHENTICATED
}
