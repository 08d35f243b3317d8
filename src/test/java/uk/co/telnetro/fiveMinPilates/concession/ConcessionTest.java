/*
 * Tests the concession flows across HomeActivity, the purchase sheet, ConcessionActivity and
 * AccountActivity, and ConcessionApi on its own. signUp makes a fresh verified account, decide
 * writes a remote decision and grant applies it through refresh. Dates are moved by writing older
 * times into preferences under PREFIX keys. Screen steps use click and type, which wait up to 3 s
 * for the view to be shown. Activities started for result are found with startedForResult and
 * built from their intent, and asynchronous answers come back through answer and await, which poll
 * with Screens.settle.
 */
package uk.co.telnetro.fiveMinPilates.concession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.telnetro.fiveMinPilates.Screens.provided;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.rxjava3.core.Single;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.account.AccountActivity;
import uk.co.telnetro.fiveMinPilates.api.account.AccountApi;
import uk.co.telnetro.fiveMinPilates.api.account.RequestStatus;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionModel;
import uk.co.telnetro.fiveMinPilates.api.concession.types.ConcessionStatus;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseViewModel;
import uk.co.telnetro.fiveMinPilates.purchase.state.PurchaseState;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionType;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ConcessionField;
import uk.co.telnetro.fiveMinPilates.stubs.ReplacementServer;
import uk.co.telnetro.fiveMinPilates.utils.DatabaseUtils;

/**
 * The concession jobs through the real MainApplication: the flow opened from the purchase sheet
 * or as the What's-free link opens it, the offers service on the replacement server, and refresh
 * applying the status the offers service granted (set here by the test in remote storage).
 */
@RunWith(RobolectricTestRunner.class)
public class ConcessionTest {

    /**
     * Common start of the concession preference keys and of the reminder alarm's action that the
     * tests read or write.
     */
    private static final String PREFIX = "uk.co.telnetro.fiveMinPilates.concession.";
    /**
     * Milliseconds in a day, used to move stored times back by whole days.
     */
    private static final long DAY = 86400000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final AccountApi account = provided(AccountApi.class);
    private final ConcessionApi concession = provided(ConcessionApi.class);
    private final RemoteRepository remote = provided(RemoteRepository.class);

    @After
    public void signOut() {
        // The sign-in stand-in keeps its user for the whole JVM: leave the next test signed out.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Follows the purchase sheet path: open the flow, submit a reason, then check the server
     * request, the flow's result, the reminder alarm, and the sheet after the result comes back.
     */
    @Test
    public void concessionApplicationFromThePurchaseSheetReachesTheServer() throws Exception {
        signUp();
        // Granted up front so the flow runs as on a device where notifications are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try (ReplacementServer server = ReplacementServer.start()) {
            HomeActivity home = startHome();
            home.showPurchase(false);
            click(sheet(home).requireView(), R.id.purchase_concession_btn);
            // The sheet's concession button starts ConcessionActivity for result from home, and
            // the flow is built from exactly that intent.
            Intent request = startedForResult(home, ConcessionActivity.class);
            Activity flow = Robolectric.buildActivity(ConcessionActivity.class, request).setup().get();
            // Options, then enter, then a typed reason, then submit sends the application to
            // /discount/concession.
            click(root(flow), R.id.concession_options_btn);
            click(root(flow), R.id.concession_enter_btn);
            type(flow, R.id.concession_sub_text, "Low income");
            click(root(flow), R.id.concession_sub_btn);
            assertTrue(Screens.settle(() -> Screens.texts(root(flow)).toString()
                    .contains(app.getString(R.string.concession_app_successful)), 5000));
            assertEquals(200, server.received("/discount/concession").get(0).status);

            // After the success text shows, the same button closes the flow with
            // CONCESSION_APP_APPLIED.
            click(root(flow), R.id.concession_sub_btn);
            assertTrue(flow.isFinishing());
            assertEquals(ConcessionActivity.CONCESSION_APP_APPLIED, shadowOf(flow).getResultCode());
            // A scheduled alarm whose saved intent carries the PREFIX notification action must
            // exist.
            assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()
                    .stream().anyMatch(a -> (PREFIX + "notification.action")
                            .equals(shadowOf(a.operation).getSavedIntent().getAction())));
            // Delivering that result to home leaves the sheet's concession button INVISIBLE.
            shadowOf(home).receiveResult(request, ConcessionActivity.CONCESSION_APP_APPLIED, null);
            Screens.settle(100);
            assertEquals(View.INVISIBLE, sheet(home).requireView().findViewById(R.id.purchase_concession_btn).getVisibility());
        }
    }

    @Test
    public void freeApplicationNeedsTheBeginnersChallengeAndMatchingEmails() throws Exception {
        String email = signUp();
        // Sessions 1 to 4, with 4 recorded twice, are not enough. The flow hides the enter button
        // and offers no free button until session 5 is added below.
        recordBeginners(1, 2, 3, 4, 4);
        Activity refused = openFree();
        assertEquals(View.GONE, refused.findViewById(R.id.concession_enter_btn).getVisibility());
        assertNull(refused.findViewById(R.id.concession_free_btn));

        recordBeginners(5);
        try (ReplacementServer server = ReplacementServer.start()) {
            Activity flow = openFree();
            type(flow, R.id.concession_email_field, email);
            // A confirm address that differs (an "other" prefix) gives email_no_match and keeps
            // the email step visible.
            type(flow, R.id.concession_confirm_email_field, "other" + email);
            click(root(flow), R.id.concession_free_btn);
            assertEquals(app.getString(R.string.email_no_match),
                    String.valueOf(((TextInputLayout) flow.findViewById(R.id.concession_confirm_email_input)).getError()));
            assertEquals(View.VISIBLE, flow.findViewById(R.id.concession_free_email).getVisibility());

            type(flow, R.id.concession_confirm_email_field, email);
            // Each press moves to the next question and then its answer is typed. Three answers
            // are sent, so "Out of work" arrives as answer2.
            for (String answer : new String[]{"Housing benefit", "Out of work", "1 a month"}) {
                click(root(flow), R.id.concession_free_btn);
                type(flow, R.id.concession_free_text, answer);
            }
            // Two more presses follow the third answer before the success text shows.
            click(root(flow), R.id.concession_free_btn);
            click(root(flow), R.id.concession_free_btn);
            assertTrue(Screens.settle(() -> Screens.texts(root(flow)).toString()
                    .contains(app.getString(R.string.concession_free_successful)), 5000));
            ReplacementServer.Received received = server.received("/discount/free").get(0);
            // Exactly one request was sent, even though the button was pressed many times.
            assertEquals(1, server.received("/discount/free").size());
            assertEquals("Out of work", received.params.get("answer2"));
            assertEquals(email, received.params.get("applicationEmail"));
            assertEquals(ConcessionActivity.CONCESSION_FREE_APPLIED, shadowOf(flow).getResultCode());
        }
    }

    /**
     * A free grant is applied on the next home start, and so is its end once the completion time
     * is old enough.
     */
    @Test
    public void restartAppliesGrantedFreeAccessAndItsEndOnHome() {
        PurchaseApi purchases = provided(PurchaseApi.class);
        signUp();
        // FREE_OFFER is stored remotely but not yet read, so there is no access before home
        // starts.
        decide("FREE_OFFER");
        assertFalse(purchases.hasAccess());
        startHome();
        assertTrue(dialogShown(R.id.concession_dialog_free_info));
        assertTrue(purchases.hasAccess());

        // 46 days back ends the free access. The next start shows the reapply dialog, removes
        // access, marks reapply and resets the status to NONE. The test below keeps FREE_OFFER at
        // 44 days.
        provided(PreferenceApi.class).putLong(PREFIX + "last.completed.time", System.currentTimeMillis() - 46 * DAY);
        startHome();
        assertTrue(dialogShown(R.id.concession_dialog_reapply_info));
        assertFalse(purchases.hasAccess());
        assertTrue(concession.isReapply());
        assertTrue(Screens.settle(() -> concession.getConcessionStatus() == ConcessionStatus.NONE, 3000));
    }

    @Test
    public void restartWithARepeatedConcessionOffersTheConcessionPlans() {
        signUp();
        // CON_REPEAT is read when home starts and becomes CONCESSION_OFFER.
        decide("CON_REPEAT");
        HomeActivity home = startHome();
        assertTrue(Screens.settle(() -> concession.getConcessionStatus() == ConcessionStatus.CONCESSION_OFFER, 5000));
        home.showPurchase(false);
        View sheet = sheet(home).requireView();
        // The sheet's title becomes the success text, and its concession button is hidden because
        // the concession is already granted.
        assertTrue(Screens.settle(() -> app.getString(R.string.concessions_application_success)
                .contentEquals(((TextView) sheet.findViewById(R.id.purchase_title)).getText()), 5000));
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.purchase_concession_btn).getVisibility());

        // Billing is unavailable here, which hides the toggles; their own handler picks the plans.
        sheet.findViewById(R.id.purchase_sub_toggle).performClick();
        Screens.settle(100);
        // The view model is fetched from the sheet fragment's own ViewModelProvider, so it is the
        // instance the sheet fills.
        PurchaseState plans = new ViewModelProvider(sheet(home)).get(PurchaseViewModel.class).getPurchaseState().getValue();
        assertEquals(PurchaseType.CON_MONTHLY_SUBSCRIPTION, plans.getBtnOne().getPurchaseType());
        assertEquals(PurchaseType.CON_SIX_MONTH_SUBSCRIPTION, plans.getBtnTwo().getPurchaseType());
        // The concession plans come with a countdown line.
        assertTrue(((TextView) sheet.findViewById(R.id.purchase_offer_time)).getText().toString().startsWith("Offer ends in"));
    }

    @Test
    public void withoutAnAccountTheRequirementLinkOpensAccountAndMovesOnAfter() {
        // Signed out, the enter button is gone and the requirement text holds a clickable span
        // instead.
        account.singOut();
        Activity flow = open();
        click(root(flow), R.id.concession_options_btn);
        click(root(flow), R.id.concession_enter_btn);
        TextView content = flow.findViewById(R.id.concession_enter_content);
        assertEquals(View.GONE, flow.findViewById(R.id.concession_enter_btn).getVisibility());
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent request = startedForResult(flow, AccountActivity.class);

        signUp();
        // The account screen is built from that intent after signing up elsewhere. Its result code
        // is passed back to the flow, which then moves on to the reason step.
        Activity accountScreen = Robolectric.buildActivity(AccountActivity.class, request).setup().get();
        Screens.settle(200);
        shadowOf(flow).receiveResult(request, shadowOf(accountScreen).getResultCode(), null);
        assertTrue(Screens.settle(() -> flow.findViewById(R.id.concession_sub_text) != null, 3000));
    }

    /**
     * Applying for free access alone does not unlock it; only a granted override or offer does,
     * and the offer survives a completion time 44 days back.
     */
    @Test
    public void freeStatusUnlocksOnlyByTheOffersServiceAndStaysWhileActive() throws Exception {
        PurchaseApi purchases = provided(PurchaseApi.class);
        PreferenceApi preferences = provided(PreferenceApi.class);
        String email = signUp();
        try (ReplacementServer ignored = ReplacementServer.start()) {
            ConcessionModel.Builder model = new ConcessionModel.Builder();
            model.setEmailAddress(email);
            model.setBenefits("none");
            model.setReason("student");
            model.setFairPrice("1");
            // A free application built from email, benefits, reason and fair price answers
            // FREE_APPLY from the server.
            assertEquals(ConcessionStatus.FREE_APPLY, await(concession.apply(model.buildAsFree()).firstOrError()));
        }
        // Refresh keeps FREE_APPLY with no access while no decision is stored remotely.
        assertTrue(await(concession.refresh()));
        assertEquals(ConcessionStatus.FREE_APPLY, concession.getConcessionStatus());
        assertFalse(purchases.hasAccess());

        // FREE_OVERRIDE is applied as FREE_OFFER with access, and no free popup is shown for it.
        grant("FREE_OVERRIDE");
        assertEquals(ConcessionStatus.FREE_OFFER, concession.getConcessionStatus());
        assertTrue(purchases.hasAccess());
        assertFalse(concession.attemptShowFreePopup());
        // 44 days back is still inside the free period: FREE_OFFER stays and there is no reapply
        // to consume.
        preferences.putLong(PREFIX + "last.completed.time", System.currentTimeMillis() - 44 * DAY);
        grant("FREE_OFFER");
        assertEquals(ConcessionStatus.FREE_OFFER, concession.getConcessionStatus());
        assertFalse(concession.consumeReapply());
    }

    @Test
    public void concessionOfferWindowOpensAfterApplyingAndClosesAfterSevenDays() throws Exception {
        PreferenceApi preferences = provided(PreferenceApi.class);
        signUp();
        try (ReplacementServer ignored = ReplacementServer.start()) {
            ConcessionModel.Builder model = new ConcessionModel.Builder();
            model.setReason("low income");
            // An application with only a reason opens the concession offer window.
            await(concession.apply(model.build()).firstOrError());
        }
        Screens.settle(150);
        assertTrue(concession.canShowOffer());
        assertTrue(Screens.settle(() -> concession.getConcessionStatus() == ConcessionStatus.CONCESSION_OFFER, 3000));
        // Just applied, the time left lies within the last minute of 7 days, below or equal to
        // 604,800,000 ms.
        assertTrue(concession.offerExpiresTime() > 7 * DAY - 60000 && concession.offerExpiresTime() <= 7 * DAY);

        // An offer time 8 days back closes the window and the status moves to
        // CONCESSION_NOT_TAKEN. offerExpiresTime then reads a full 7 days again.
        preferences.putLong(PREFIX + "offer.time", System.currentTimeMillis() - 8 * DAY);
        assertFalse(concession.canShowOffer());
        assertTrue(Screens.settle(() -> concession.getConcessionStatus() == ConcessionStatus.CONCESSION_NOT_TAKEN, 3000));
        assertEquals(7 * DAY, concession.offerExpiresTime());
        assertFalse(concession.canShowOffer());

        // A new CON_OFFER reopens the window. The short settle lets the fresh offer time fall
        // behind the clock before it is checked.
        grant("CON_OFFER");
        Screens.settle(5);
        assertTrue(concession.canShowOffer());
        assertTrue(concession.offerExpiresTime() > 7 * DAY - 60000);
    }

    /**
     * The offers service's decision, stored remotely, then read by refresh.
     */
    private void decide(String status) {
        // Fails unless remote storage reports the save.
        assertTrue(await(remote.saveConcession(new ConcessionField(status))));
    }

    /**
     * The decision only takes effect once refresh has run and answered true.
     */
    private void grant(String status) {
        decide(status);
        assertTrue(await(concession.refresh()));
    }

    private HomeActivity startHome() {
        // Waits only for the list view to exist, not for rows, and its boolean result is not
        // checked.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        Screens.settle(() -> root(home).findViewById(R.id.challenges_list) != null, 20000);
        return home;
    }

    private static boolean dialogShown(int id) {
        // True once any shown dialog still on screen contains a view with this id, polled for up
        // to 5 s.
        return Screens.settle(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(id) != null), 5000);
    }

    private static Fragment sheet(HomeActivity home) {
        // The purchase sheet is added asynchronously under the tag "purchase", so this waits up to
        // 3 s for it.
        assertTrue(Screens.settle(() -> home.getSupportFragmentManager().findFragmentByTag("purchase") != null, 3000));
        return home.getSupportFragmentManager().findFragmentByTag("purchase");
    }

    /**
     * The flow as the What's-free link starts it.
     */
    private Activity open() {
        // No extras, as the What's-free link sends it.
        return Robolectric.buildActivity(ConcessionActivity.class, new Intent(app, ConcessionActivity.class)).setup().get();
    }

    private Activity openFree() {
        Activity flow = open();
        assertTrue(Screens.settle(() -> flow.findViewById(R.id.concession_options_tab) != null, 3000));
        ((TabLayout) flow.findViewById(R.id.concession_options_tab)).getTabAt(1).select();
        click(root(flow), R.id.concession_options_btn);
        click(root(flow), R.id.concession_enter_btn);
        return flow;
    }

    /**
     * Results of the Beginners challenge's first level as a finished session records them.
     */
    private void recordBeginners(int... sessionIds) {
        // Finds challenge 1 and its level 1. Each session id becomes a result timed now plus id
        // seconds and goes through evaluateResult, as a finished session would.
        DatabaseRepository database = provided(DatabaseRepository.class);
        Challenge beginners = DatabaseUtils.findChallenge(database.load().blockingFirst().getChallenges(), 1);
        Level level = beginners.getLevels().stream().filter(l -> l.getLevel() == 1).findFirst().get();
        for (int sessionId : sessionIds) {
            Result result = new Result();
            result.setType(SessionType.CHALLENGE.getTypeValue());
            result.setMasterId(beginners.getId());
            result.setSessionId(sessionId);
            result.setDuration(300);
            result.setTimestamp(System.currentTimeMillis() + sessionId * 1000L);
            database.evaluateResult(result, beginners, level).blockingGet();
        }
    }

    /**
     * A new account, signed in and verified through the verification mail.
     */
    private String signUp() {
        // A "+" and nanoTime keep each address distinct within the run.
        String email = "user+" + System.nanoTime() + "@mail.example";
        answer((Observer<RequestStatus> cb) -> account.createUser(email, "secret1", cb));
        answer(account::sendVerifyEmailLetter);
        answer(account::reload);
        // Fails the test at once if the verification did not take.
        assertTrue(account.isEmailVerified());
        return email;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void click(View root, int id) {
        // Waits until the view exists and is shown. After the click, 50 ms of queued work runs so
        // the next step sees the new state.
        assertTrue(Screens.settle(() -> root.findViewById(id) != null && root.findViewById(id).isShown(), 3000));
        root.findViewById(id).performClick();
        Screens.settle(50);
    }

    private static Intent startedForResult(Activity from, Class<?> target) {
        // Drains the queue of activities started for result until the target class. Intents for
        // other activities taken on the way are dropped, and none left means an AssertionError.
        for (IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent().getClassName().equals(target.getName())) return next.intent;
        }
        throw new AssertionError("Not started: " + target);
    }

    private static void type(Activity activity, int id, String text) {
        assertTrue(Screens.settle(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), 3000));
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static <T> T await(Single<T> single) {
        // Only a success value reaches the observer. On error nothing arrives and the 5 s wait
        // fails.
        return answer(cb -> single.subscribe(cb::onChanged));
    }

    private static <T> T answer(Consumer<Observer<T>> call) {
        AtomicReference<T> value = new AtomicReference<>();
        call.accept(value::set);
        // A null answer counts as none, so a call that answers null fails after 5 s.
        assertTrue(Screens.settle(() -> value.get() != null, 5000));
        return value.get();
    }
}
