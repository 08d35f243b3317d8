// Stand-in for com.google.firebase.functions.HttpsCallableReference (Cloud Functions for Firebase,
// not served here): runs the callables sendPasswordResetEmail and sendVerificationEmail on the
// accounts of the FirebaseAuth stand-in.
package com.google.firebase.functions;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

/**
 * Both callables take {email, language}. No mail is sent: a verification mail counts as followed
 * at once, so the account reads as verified at its next reload; a reset mail only needs the
 * account to exist.
 */
public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        Object email = data instanceof Map ? ((Map<?, ?>) data).get("email") : null;
        if (!(email instanceof String) || TextUtils.isEmpty((String) email)) {
            return failure("An e-mail address is required.", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        boolean found;
        switch (name) {
            case "sendPasswordResetEmail":
                found = auth.hasAccount((String) email);
                break;
            case "sendVerificationEmail":
                found = auth.confirmEmail((String) email);
                break;
            default:
                return failure("Function not found: " + name, FirebaseFunctionsException.Code.NOT_FOUND);
        }
        return found
                ? Tasks.forResult(new HttpsCallableResult())
                : failure("There is no user with this e-mail address.", FirebaseFunctionsException.Code.NOT_FOUND);
    }

    private static Task<HttpsCallableResult> failure(String message, FirebaseFunctionsException.Code code) {
        return Tasks.forException(new FirebaseFunctionsException(message, code, null));
    }
}
