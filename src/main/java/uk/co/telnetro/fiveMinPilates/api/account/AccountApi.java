/*
 * Contract for account operations: creating a user, signing in and out, email verification,
 * password reset and deletion. Asynchronous operations report their outcome through the supplied
 * Observer's onChanged. The value is either a RequestStatus, which carries success, an error
 * message and a clear flag, or a plain Boolean.
 */
package uk.co.telnetro.fiveMinPilates.api.account;

import androidx.lifecycle.Observer;

import com.google.firebase.auth.FirebaseUser;

public interface AccountApi {
    void createUser(String email, String password, Observer<RequestStatus> complete);

    void signInUser(String email, String password, Observer<RequestStatus> complete);

    boolean isEmailVerified();

    boolean isSingedIn();

    void singOut();

    FirebaseUser getUser();

    String getEmail();

    void reload(Observer<Boolean> complete);

    void checkVerification(Observer<Boolean> complete);

    void hasRecentLogin(Observer<RequestStatus> callback);

    void deleteUser(Observer<RequestStatus> callback);

    void verifyDeletion(Observer<Boolean> complete);

    String getUserId();

    void sendPasswordResetEmail(String email, Observer<RequestStatus> complete);

    void sendVerifyEmailLetter(Observer<RequestStatus> complete);
}
