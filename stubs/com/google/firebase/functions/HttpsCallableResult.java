// Stand-in for com.google.firebase.functions.HttpsCallableResult (Cloud Functions for Firebase, not
// served here). The app reads nothing from a callable's answer.
package com.google.firebase.functions;

/**
 * A callable's successful answer.
 */
public class HttpsCallableResult {

    HttpsCallableResult() {
    }
}
