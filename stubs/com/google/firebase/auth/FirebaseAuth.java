// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served here): e-mail and
// password accounts kept in memory for the life of the process; no network.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Accounts by lower-cased e-mail. Creating an account signs it in, as the real service does.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in sends no mail of its own, so the language is not used.
     */
    public void setLanguageCode(String languageCode) {
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            return failure("ERROR_INVALID_EMAIL", "Not an e-mail address.");
        }
        if (accounts.containsKey(key(email))) {
            return failure("ERROR_EMAIL_ALREADY_IN_USE", "An account with this e-mail exists.");
        }
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""), email, password);
        accounts.put(key(email), account);
        return signIn(account);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            return failure("ERROR_INVALID_EMAIL", "Not an e-mail address.");
        }
        Account account = accounts.get(key(email));
        if (account == null) {
            return failure("ERROR_USER_NOT_FOUND", "No such account.");
        }
        if (!account.password.equals(password)) {
            return failure("ERROR_WRONG_PASSWORD", "Wrong password.");
        }
        return signIn(account);
    }

    public void signOut() {
        currentUser = null;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Stand-in only, for the Functions stand-in: whether an account has this e-mail.
     */
    public boolean hasAccount(String email) {
        return email != null && accounts.containsKey(key(email));
    }

    /**
     * Stand-in only, for the Functions stand-in: marks the e-mail verified, as if the link of the
     * verification mail had been followed. False for an unknown e-mail.
     */
    public boolean confirmEmail(String email) {
        Account account = email != null ? accounts.get(key(email)) : null;
        if (account == null) return false;
        account.verified = true;
        return true;
    }

    Account account(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) return account;
        }
        return null;
    }

    synchronized void remove(FirebaseUser user) {
        accounts.remove(key(user.getEmail()));
        FirebaseUser current = currentUser;
        if (current != null && current.getUid().equals(user.getUid())) currentUser = null;
    }

    static <T> Task<T> failure(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }

    private Task<AuthResult> signIn(Account account) {
        FirebaseUser user = new FirebaseUser(this, account.uid, account.email, account.verified);
        currentUser = user;
        return Tasks.<AuthResult>forResult(() -> user);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    static final class Account {
        final String uid;
        final String email;
        final String password;
        volatile boolean verified;

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }
}
