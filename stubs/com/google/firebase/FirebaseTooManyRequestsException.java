// Stand-in for com.google.firebase.FirebaseTooManyRequestsException (Firebase common, not served here).
package com.google.firebase;

/**
 * A request blocked for too many attempts. The in-memory stand-ins never block, so none is raised.
 */
public class FirebaseTooManyRequestsException extends FirebaseException {

    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
