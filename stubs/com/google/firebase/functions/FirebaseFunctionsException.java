// Stand-in for com.google.firebase.functions.FirebaseFunctionsException (Cloud Functions for
// Firebase, not served here).
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

/**
 * A failed callable with its code.
 */
public class FirebaseFunctionsException extends FirebaseException {

    public enum Code {
        INVALID_ARGUMENT,
        NOT_FOUND,
        INTERNAL
    }

    private final Code code;
    private final Object details;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
