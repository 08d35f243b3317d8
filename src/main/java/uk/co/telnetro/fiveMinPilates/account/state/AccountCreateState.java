/*
 * Holds the email and password typed in for account creation, plus at most one field error, as an
 * immutable value: every change builds a new instance. asEmailError and asPasswordError keep the
 * typed values, set one error and drop the other. Through them, the email and password errors are
 * never set at the same time.
 */
package uk.co.telnetro.fiveMinPilates.account.state;

public class AccountCreateState {
    private final String email;
    private final String emailError;
    private final String password;
    private final String passwordError;

    public AccountCreateState(String email, String password) {
        this(email, null, password, null);
    }

    /**
     * Starts with every field null: nothing entered and no error.
     */
    public static AccountCreateState emptyState() {
        return new AccountCreateState(null, null);
    }

    public AccountCreateState asEmailError(String error) {
        return new AccountCreateState(email, error, password, null);
    }

    public AccountCreateState asPasswordError(String error) {
        return new AccountCreateState(email, null, password, error);
    }

    public AccountCreateState(String email, String emailError, String password, String passwordError) {
        this.email = email;
        this.emailError = emailError;
        this.password = password;
        this.passwordError = passwordError;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailError() {
        return emailError;
    }

    public String getPasswordError() {
        return passwordError;
    }

    public String getPassword() {
        return password;
    }
}
