// Stand-in for com.google.firebase.auth.GetTokenResult (Firebase Auth, not served here).
package com.google.firebase.auth;

/**
 * An id token issued by the FirebaseAuth stand-in.
 */
public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
