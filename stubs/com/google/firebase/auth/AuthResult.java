// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth, not served here).
package com.google.firebase.auth;

/**
 * Result of a sign-in or account creation: the signed-in user.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
