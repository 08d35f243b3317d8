/*
 * Implements the account contract on Firebase Authentication, but sends password-reset and
 * verification emails through two callable Cloud Functions instead of the auth client. Each
 * asynchronous call turns its Task outcome into a callback. Success gives a RequestStatus with
 * status true, and a failure's exception passes through parseError, which maps it to a localized
 * message and a clear flag. The locale from LocaleApi is set as the auth language code at
 * construction and is also sent with each email request.
 */
package uk.co.telnetro.fiveMinPilates.api.account;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class AccountApiImpl
        implements AccountApi {

    private final LocaleApi localeApi;

    /**
     * Both Firebase clients are the default-app singletons, fetched once in the constructor.
     */
    private final FirebaseAuth firebaseAuth;
    private final FirebaseFunctions functions;
    private final Context context;

    public AccountApiImpl(Context context, LocaleApi localeApi) {
        this.context = context;
        this.localeApi = localeApi;
        this.firebaseAuth = FirebaseAuth.getInstance();
        // Sets the language Firebase Auth uses for the messages it sends; the locale is read only
        // here, at construction.
        firebaseAuth.setLanguageCode(localeApi.getLocale());
        functions = FirebaseFunctions.getInstance();
    }

    @Override
    public void createUser(String email, String password, Observer<RequestStatus> complete) {
        // On success the status carries no error and clear false; on failure parseError supplies
        // both. For example, an address already in use gives the in-use message with clear true.
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnSuccessListener(authResult -> {
                    Logger.i("Create user completed");
                    if (complete != null) {
                        complete.onChanged(new RequestStatus(true, null, false));
                    }
                }).addOnFailureListener(error -> {
            Logger.e("Create user has failed: %s", error.getMessage());
            Pair<String, Boolean> result = parseError(error);
            if (complete != null) {
                complete.onChanged(new RequestStatus(false, result.first, result.second));
            }
        });
    }

    @Override
    public void signInUser(String email, String password, Observer<RequestStatus> complete) {
        Logger.i( "SignInUser attempt started");
        // Reports the same way as createUser. A wrong password yields the invalid-password message
        // with clear false, while an unknown user yields the no-user message with clear true.
        firebaseAuth.signInWithEmailAndPassword(email, password)
                .addOnSuccessListener(authResult -> {
                    Logger.i("Sign-in user completed");
                    if (complete != null) {
                        complete.onChanged(new RequestStatus(true, null, false));
                    }
                }).addOnFailureListener(exception -> {
            Logger.e("Sign-in user has failed: %s", exception.getMessage());
            Pair<String, Boolean> result = parseError(exception);
            if (complete != null) {
                complete.onChanged(new RequestStatus(false, result.first, result.second));
            }
        });
    }

    @Override
    public boolean isEmailVerified() {
        // False when nobody is signed in. The signed-in user's verification flag is cached, so
        // verification done elsewhere shows up only after reload.
        return (getUser() != null && getUser().isEmailVerified());
    }

    @Override
    public boolean isSingedIn() {
        return (getUser() != null);
    }

    @Override
    public void singOut() {
        firebaseAuth.signOut();
        Logger.i("Sign out has been completed.");
    }

    @Override
    public FirebaseUser getUser() {
        return firebaseAuth.getCurrentUser();
    }

    @Override
    public String getEmail() {
        // Returns an empty string rather than null when signed out.
        String email = getUser() != null ? getUser().getEmail() : "";
        Logger.i("Email retrieved: %s", email);
        return email;
    }

    @Override
    public void reload(Observer<Boolean> complete) {
        // The callback gets true once the reload task completes, whether it succeeded or failed,
        // and gets false at once when no user is signed in.
        if (getUser() != null) {
            getUser().reload().addOnCompleteListener(task -> {
                if (complete != null) {
                    complete.onChanged(true);
                }
            });
        } else {
            if (complete != null) {
                complete.onChanged(false);
            }
        }
    }

    @Override
    public void checkVerification(Observer<Boolean> callback) {
        boolean verified = isEmailVerified();
        boolean networkState = AppUtils.isNetworkConnected(context);
        // Reloads only when that could change the answer: online and not yet verified. Otherwise,
        // for example when offline or already verified, the callback gets false and no request is
        // made.
        if (networkState && !verified) {
            reload(callback);
        } else {
            Logger.i("Background reload is not required or available. Network: %s. Signed: %s. Verified: %s",
                    networkState, isSingedIn(), verified);
            if (callback != null) {
                callback.onChanged(false);
            }
        }
    }

    @Override
    public void hasRecentLogin(Observer<RequestStatus> callback) {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user == null) {
            callback.onChanged(new RequestStatus(false));
            return;
        }
        // Checks whether the session is recent enough by starting verifyBeforeUpdateEmail; if that
        // call succeeds, the login counts as recent.
        user.verifyBeforeUpdateEmail("user@mail.example")
                .addOnSuccessListener(ignore -> {
                    Logger.i("Recent login validated.");
                    if (callback != null) {
                        callback.onChanged(new RequestStatus(true));
                    }
                }).addOnFailureListener(error -> {
                    // Only ERROR_REQUIRES_RECENT_LOGIN reports failure. Any other code, including
                    // UNKNOWN for non-auth exceptions, reports success with the message attached
                    // and clear false.
                    String code = getErrorCode(error);
                    Logger.i("Recent loin failure. Code: %s. Message: %s", code, error.getLocalizedMessage());
                    if (callback != null) {
                        // Skip login if it is not required
                        callback.onChanged(
                                new RequestStatus(!code.equals("ERROR_REQUIRES_RECENT_LOGIN"),
                                        error.getLocalizedMessage(), false));
                    }
                });
    }

    @Override
    public void deleteUser(Observer<RequestStatus> callback) {
        // On success the local session is signed out before the callback runs, so isSingedIn is
        // already false when the caller hears of it. With no user, failure is reported with no
        // error text.
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            user.delete().addOnSuccessListener(ignore -> {
                singOut();
                callback.onChanged(new RequestStatus(true));
            }).addOnFailureListener(error ->  {
                Logger.e("User has not been deleted. Error: " + error.getMessage());
                Pair<String, Boolean> result = parseError(error);
                callback.onChanged(new RequestStatus(false, result.first, result.second));
            });
        } else {
            callback.onChanged(new RequestStatus(false));
        }
    }

    @Override
    public void verifyDeletion(Observer<Boolean> callback) {
        // The callback runs only when a forced token refresh fails with ERROR_USER_NOT_FOUND, and
        // then it gets true. Every other outcome, including no signed-in user or a successful
        // refresh, only logs and never calls back.
        FirebaseUser user = getUser();
        if (user == null) {
            Logger.i("User is not signed in. Skip delete verification...");
            return;
        }
        user.getIdToken(true)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Logger.i("User is signed in and exist. Skip delete verification...");
                        return;
                    }
                    Exception exception = task.getException();
                    if (exception instanceof FirebaseAuthException) {
                        FirebaseAuthException firebaseAuthException = ((FirebaseAuthException) exception);
                        String code = firebaseAuthException.getErrorCode();
                        Logger.e("Check delete request code: %1s. Message: %2s", code, firebaseAuthException.getMessage());
                        if ("ERROR_USER_NOT_FOUND".equals(code)) {
                            Logger.i("User was not found. Delete all data.");
                            if (callback != null)
                                callback.onChanged(true);
                        } else {
                            Logger.i("Skip deletion. Error code does not match: %s", code);
                        }
                    } else {
                        Logger.w("Exception is not AuthType related. Skip delete verification. Message: %s",
                                exception != null ? exception.getMessage() : "Null");
                    }
                });
    }

    @Override
    public String getUserId() {
        // When signed out, this returns a fresh random UUID, so two calls give different ids.
        return (getUser() != null) ? getUser().getUid() : UUID.randomUUID().toString();
    }

    @Override
    public void sendPasswordResetEmail(String email, Observer<RequestStatus> complete) {
        // Goes through the sendPasswordResetEmail callable, passing the address and the locale.
        // The callable's reply body is ignored; only success or failure is reported.
        Map<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("language", localeApi.getLocale());
        functions.getHttpsCallable("sendPasswordResetEmail").call(data)
                .addOnSuccessListener(result -> {
                    if (complete != null)
                        complete.onChanged(new RequestStatus(true, null, false));
                }).addOnFailureListener(error -> {
                    Pair<String, Boolean> result = parseError(error);
                    if (complete != null)
                        complete.onChanged(new RequestStatus(false, result.first, result.second));
                });
    }

    @Override
    public void sendVerifyEmailLetter(Observer<RequestStatus> complete) {
        // Without a signed-in user, this fails at once with the generic account error and clear
        // false, and makes no network call.
        if (getUser() == null) {
            if (complete != null) {
                complete.onChanged(new RequestStatus(false, context.getString(R.string.account_error), false));
            }
            return;
        }

        Map<String, Object> data = new HashMap<>();
        // The address comes from the signed-in user, not from the caller.
        data.put("email", getUser().getEmail());
        data.put("language", localeApi.getLocale());
        functions.getHttpsCallable("sendVerificationEmail").call(data)
                .addOnSuccessListener(result -> {
                    // The callback runs before the confirmation toast is shown.
                    if (complete != null) {
                        complete.onChanged(new RequestStatus(true, null, false));
                    }

                    //noinspection ConstantConditions
                    Toast.makeText(context, R.string.account_email_sent, Toast.LENGTH_SHORT).show();
                }).addOnFailureListener(error -> {
                    Pair<String, Boolean> result = parseError(error);
                    if (complete != null)
                        complete.onChanged(new RequestStatus(false, result.first, result.second));
                });
    }

    /**
     * Maps a failed Task's exception to a display message and a clear flag. Rate limiting is
     * checked first. Otherwise, auth codes and functions codes pick specific strings. Anything
     * unmatched falls back to the generic account error, followed by a blank line and the
     * exception's own message. Clear is false only for wrong password, invalid email and invalid
     * credential.
     */
    @NonNull
    private Pair<String, Boolean> parseError(Exception exception) {
        // Firebase: too many requests block
        if (exception instanceof FirebaseTooManyRequestsException) {
            Logger.w("Firebase: too many requests block.");
            return new Pair<>(context.getString(R.string.account_too_many_requests), true);
        }

        // Defaults for an exception not matched below: clear is true and there is no message yet,
        // which leads to the generic fallback at the end.
        boolean clear = true;
        String errorMessage = null;
        if (exception instanceof FirebaseAuthException) {
            FirebaseAuthException firebaseAuthException = ((FirebaseAuthException) exception);
            String code = firebaseAuthException.getErrorCode();

            Logger.e("Account request code: %s. Message: %s", code, firebaseAuthException.getMessage());

            switch (code) {
                case "ERROR_WRONG_PASSWORD":
                // An invalid email gets the same invalid-password text as a wrong password.
                case "ERROR_INVALID_EMAIL": {
                    errorMessage = context.getString(R.string.account_invalid_password);
                    clear = false;
                    break;
                }
                case "ERROR_USER_NOT_FOUND": {
                    errorMessage = context.getString(R.string.account_no_user);
                    break;
                }
                case "ERROR_INVALID_CREDENTIAL": {
                    errorMessage = context.getString(R.string.account_invalid_password);
                    clear = false;
                    break;
                }
                case "ERROR_EMAIL_ALREADY_IN_USE":
                case "ERROR_CREDENTIAL_ALREADY_IN_USE": {
                    errorMessage = context.getString(R.string.account_email_inuse);
                    break;
                }
                default:
                    break;
            }
        }

        if (exception instanceof FirebaseFunctionsException) {
            FirebaseFunctionsException functionsException = (FirebaseFunctionsException) exception;
            FirebaseFunctionsException.Code code = functionsException.getCode();

            Logger.e("Firebase functions request error. Code: %s. Details: %s", code, functionsException.getDetails());

            switch (code) {
                case INTERNAL:
                // The email callables' INTERNAL and NOT_FOUND codes are both shown as the no-user
                // message.
                case NOT_FOUND: {
                    errorMessage = context.getString(R.string.account_no_user);
                    break;
                }
                default: {
                    // Other codes show the function error's own localized text; if that text is
                    // null, the fallback below still applies.
                    errorMessage = functionsException.getLocalizedMessage();
                    break;
                }
            }
        }

        String message = context.getString(R.string.account_error);
        // Example: an unmatched exception with message M gives the generic account error, two
        // newlines, then M, with clear true.
        errorMessage = (errorMessage == null) ? message + "\n\n" + exception.getLocalizedMessage() : errorMessage;

        Logger.e("Firebase error detected. Message: %s", errorMessage);
        return new Pair<>(errorMessage, clear);
    }

    /**
     * Non-auth exceptions map to UNKNOWN, which hasRecentLogin reports as success.
     */
    private String getErrorCode(Exception exception) {
        return (exception instanceof FirebaseAuthException)
                ? ((FirebaseAuthException) exception).getErrorCode()
                : "UNKNOWN";
    }
}
