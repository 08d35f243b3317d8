// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth, not served here): a signed-in
// account of the in-memory FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The verified flag is a copy taken at sign-in and refreshed only by reload(), as with the real
 * service. Sensitive operations need a sign-in within the last five minutes.
 */
public class FirebaseUser {

    private static final long RECENT_LOGIN_MS = 5 * 60 * 1000L;

    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final long signInTime = System.currentTimeMillis();
    private volatile boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String uid, String email, boolean emailVerified) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.emailVerified = emailVerified;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> reload() {
        FirebaseAuth.Account account = auth.account(uid);
        if (account == null) return userNotFound();
        emailVerified = account.verified;
        return Tasks.forResult(null);
    }

    /**
     * The address changes only when the mailed link is followed; the stand-in sends no such mail,
     * so only the checks are made.
     */
    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        if (auth.account(uid) == null) return userNotFound();
        if (!isLoginRecent()) return recentLoginRequired();
        if (newEmail == null || !newEmail.contains("@")) {
            return FirebaseAuth.failure("ERROR_INVALID_EMAIL", "Not an e-mail address.");
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        if (auth.account(uid) == null) return userNotFound();
        if (!isLoginRecent()) return recentLoginRequired();
        auth.remove(this);
        return Tasks.forResult(null);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (auth.account(uid) == null) return userNotFound();
        return Tasks.forResult(new GetTokenResult());
    }

    private boolean isLoginRecent() {
        return System.currentTimeMillis() - signInTime < RECENT_LOGIN_MS;
    }

    private static <T> Task<T> userNotFound() {
        return FirebaseAuth.failure("ERROR_USER_NOT_FOUND", "No such account.");
    }

    private static <T> Task<T> recentLoginRequired() {
        return FirebaseAuth.failure("ERROR_REQUIRES_RECENT_LOGIN", "Sign in again first.");
    }
}
