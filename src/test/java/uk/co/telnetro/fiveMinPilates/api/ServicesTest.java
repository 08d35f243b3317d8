/*
 * Calls the app's AccountApi, RemoteRepository, ConcessionApi, PreferenceApi and ResultDao through
 * Screens.provided, without any screen. Callback-style calls become values through result, which
 * passes in an Observer that stores the answer and waits with Screens.settle until it arrives.
 * Single calls go through run and value, which materialize the Single so that an error arrives as
 * a notification and fails the test with its message.
 */
package uk.co.telnetro.fiveMinPilates.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uk.co.telnetro.fiveMinPilates.Screens.provided;

import android.content.Context;

import androidx.lifecycle.Observer;

import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.account.RequestStatus;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionStatus;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.room.dao.ResultDao;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ConcessionField;

/**
 * The outside-service rules no screen test reaches (account error mapping, results syncing back,
 * the concession refresh), through the api objects of the real MainApplication's component with
 * the in-memory Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Preference key under which tests write a raw concession status name before calling refresh.
     */
    private static final String STATUS_CACHE = "uk.co.telnetro.fiveMinPilates.concession.status.cache";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Resolved from the application component when each test instance is made, so tests share the
     * app's singleton bindings.
     */
    private final AccountApi account = provided(AccountApi.class);
    private final RemoteRepository remote = provided(RemoteRepository.class);

    @After
    public void signOut() {
        // The sign-in stand-in keeps its user for the whole JVM: leave the next test signed out.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The first create succeeds and signs in, so the repeated create with the same email hits the
     * in-use error.
     */
    @Test
    public void accountErrorsMapToTheAppsMessagesAndVerificationFollowsTheMail() {
        String email = uniqueEmail();
        status(cb -> account.createUser(email, "secret1", cb));
        RequestStatus taken = status(cb -> account.createUser(email, "secret1", cb));
        assertEquals(context.getString(R.string.account_email_inuse), taken.getError());
        // isClear is true for the in-use error and false for a wrong password, matching the email
        // field being cleared in one case and kept in the other on the account screen.
        assertTrue(taken.isClear());
        RequestStatus wrong = status(cb -> account.signInUser(email, "wrong12", cb));
        assertEquals(context.getString(R.string.account_invalid_password), wrong.getError());
        assertFalse(wrong.isClear());
        // An unknown address ("x" prefixed) gives the no-user message for both sign-in and
        // password reset.
        assertEquals(context.getString(R.string.account_no_user),
                status(cb -> account.signInUser("x" + email, "secret1", cb)).getError());
        assertEquals(context.getString(R.string.account_no_user),
                status(cb -> account.sendPasswordResetEmail("x" + email, cb)).getError());
        assertTrue(status(cb -> account.sendPasswordResetEmail(email, cb)).isSuccess());

        // Signs back in before the verification steps, since those need a current user.
        status(cb -> account.signInUser(email, "secret1", cb));
        assertTrue(status(account::sendVerifyEmailLetter).isSuccess());
        assertFalse(account.isEmailVerified());
        assertTrue(result(account::checkVerification));
        assertTrue(account.isEmailVerified());

        // With no user, sending a verification mail gives the generic account error and deletion
        // does not succeed.
        account.singOut();
        assertEquals(context.getString(R.string.account_error), status(account::sendVerifyEmailLetter).getError());
        assertFalse(status(account::deleteUser).isSuccess());
    }

    @Test
    public void resultAddedRemotelySyncsBackIntoRoom() {
        ResultDao resultDao = provided(ResultDao.class);
        account.singOut();
        // While signed out addResult answers false, so the 1000 result is never stored remotely.
        assertFalse(value(remote.addResult(sessionResult(1000))));
        signUp(false);
        assertTrue(value(remote.addResult(sessionResult(2000))));
        // Stored only in Room, on the io scheduler. toSingleDefault turns the Completable into a
        // Single that value can wait on.
        value(resultDao.insert(sessionResult(3000)).subscribeOn(Schedulers.io()).toSingleDefault(true));

        assertTrue(value(remote.syncResults()));
        // Two rows: the remote 2000 came down and the local 3000 stayed; the signed-out 1000 is
        // absent.
        assertEquals(2, value(Single.fromCallable(resultDao::getResults).subscribeOn(Schedulers.io())).size());
        // The local result went up: after the device loses its rows, both come back.
        value(resultDao.deleteAll().subscribeOn(Schedulers.io()).toSingleDefault(true));
        assertTrue(value(remote.syncResults()));
        List<Result> synced = value(Single.fromCallable(resultDao::getResults).subscribeOn(Schedulers.io()));
        assertEquals(2, synced.size());
        // 2000 + 3000 = 5000, which holds whatever order the rows come back in.
        assertEquals(5000, synced.get(0).getTimestamp() + synced.get(1).getTimestamp());
    }

    @Test
    public void refreshNeedsAVerifiedUserAndFollowsTheRemoteStatus() {
        ConcessionApi concession = provided(ConcessionApi.class);
        PreferenceApi preferences = provided(PreferenceApi.class);
        account.singOut();
        // A cached CON_APPLIED with nobody signed in: refresh answers false and the status reads
        // NONE.
        preferences.putString(STATUS_CACHE, "CON_APPLIED");
        assertFalse(value(concession.refresh()));
        assertEquals(ConcessionStatus.NONE, concession.getConcessionStatus());
        signUp(false);
        // A signed-in but unverified user still gets false from refresh.
        assertFalse(value(concession.refresh()));

        signUp(true);
        // A remote CON_REPEAT becomes CONCESSION_OFFER. The status is polled because it is applied
        // after refresh answers.
        value(remote.saveConcession(new ConcessionField("CON_REPEAT")));
        assertTrue(value(concession.refresh()));
        assertTrue(Screens.settle(() -> concession.getConcessionStatus() == ConcessionStatus.CONCESSION_OFFER, 3000));
        Screens.settle(5); // the offer window counts from a stored time at least 1 ms back
        assertTrue(concession.canShowOffer());
        // The offer can be shown, yet showConcession still answers false in this state.
        assertFalse(concession.showConcession());

        value(remote.saveConcession(new ConcessionField("REJECT")));
        assertTrue(value(concession.refresh()));
        assertEquals(ConcessionStatus.NONE, concession.getConcessionStatus());
        // With CON_SUB_EXP cached, refresh answers false and free access stays locked.
        preferences.putString(STATUS_CACHE, "CON_SUB_EXP");
        assertFalse(value(concession.refresh()));
        assertFalse(concession.isFreeUnlocked());
    }

    /**
     * Creates and signs in a new account, verified through the verification mail if asked.
     */
    private void signUp(boolean verified) {
        // Creating the user signs it in. The verified path sends the mail and reloads without
        // checking their statuses.
        String email = uniqueEmail();
        assertTrue(status(cb -> account.createUser(email, "secret1", cb)).isSuccess());
        if (verified) {
            status(account::sendVerifyEmailLetter);
            result(account::reload);
        }
    }

    private static String uniqueEmail() {
        // nanoTime keeps addresses distinct between calls within one run.
        return "user" + System.nanoTime() + "@mail.example";
    }

    /**
     * Only the timestamp differs between results, so tests tell rows apart by it.
     */
    private static Result sessionResult(long timestamp) {
        Result result = new Result();
        result.setTimestamp(timestamp);
        result.setSessionId(7);
        result.setMasterId(1);
        result.setType(1);
        result.setDuration(300);
        return result;
    }

    private static RequestStatus status(Consumer<Observer<RequestStatus>> call) {
        return result(call);
    }

    /**
     * A null answer counts as no answer, so a call that answers null fails after the 5 s wait.
     */
    private static <T> T result(Consumer<Observer<T>> call) {
        AtomicReference<T> value = new AtomicReference<>();
        call.accept(value::set);
        assertTrue(Screens.settle(() -> value.get() != null, 5000));
        return value.get();
    }

    private static <T> Notification<T> run(Single<T> single) {
        // materialize turns success or error into a Notification, which always arrives as a value
        // for result to wait on.
        return result(cb -> single.materialize().subscribe(cb::onChanged));
    }

    private static <T> T value(Single<T> single) {
        Notification<T> answer = run(single);
        // Fails with the error's text when the Single ended in error instead of a value.
        assertTrue(String.valueOf(answer.getError()), answer.isOnNext());
        return answer.getValue();
    }
}
