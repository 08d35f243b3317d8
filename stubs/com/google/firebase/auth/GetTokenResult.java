// Stand-in for com.google.firebase.auth.GetTokenResult (Firebase Auth, not served here).
package com.google.firebase.auth;

/**
 * An id token issued by the FirebaseAuth stand-in; the app only waits for it to arrive.
 */
public class GetTokenResult {

    GetTokenResult() {
    }
}
