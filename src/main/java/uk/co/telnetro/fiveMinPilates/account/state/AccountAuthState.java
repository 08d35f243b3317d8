package uk.co.telnetro.fiveMinPilates.account.state;

/**
 * Immutable signed-in account: its email and whether that email is verified.
 */
public class AccountAuthState {
    private final String email;
    private final boolean verified;

    public AccountAuthState(String email, boolean verified) {
        this.email = email;
        this.verified = verified;
    }

    public String getEmail() {
        return email;
    }

    public boolean isVerified() {
        return verified;
    }
}
