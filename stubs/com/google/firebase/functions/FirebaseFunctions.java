// Stand-in for com.google.firebase.functions.FirebaseFunctions (Cloud Functions for Firebase, not
// served here): the app's callables run in process against the FirebaseAuth stand-in.
package com.google.firebase.functions;

/**
 * Gives references to the callables the app's backend offers.
 */
public class FirebaseFunctions {

    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
