/*
 * Runs onboarding end to end under Robolectric, starting from a real HomeActivity. startHome
 * builds HomeActivity and polls its shadow until HomeActivity has started OnboardActivity for a
 * result; the tests then read the questions from that intent, build OnboardActivity from it, or
 * feed a result back to home. The prefs field reads and seeds the app's default preference file,
 * so a test can fake a returning user or a half-finished onboarding before calling startHome.
 * Main-looper time is advanced explicitly with idleFor, so timed page moves and the activity
 * finishing by itself happen inside each test.
 */
package uk.co.telnetro.fiveMinPilates.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.dialog.PresentDialog;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardSlidesFragment;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardQuestionType;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardState;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseOfferFragment;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

/**
 * Onboarding, the trial offer page and the What's Free slides, driven from HomeActivity of the
 * real MainApplication on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardTest {

    /**
     * This is the package's default preference file, the one the assertions on stored answers and
     * on the ongoing flag read. Nothing is written to it before a test begins, so each test starts
     * as a fresh install unless it writes keys first.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("uk.co.telnetro.fiveMinPilates_preferences", Context.MODE_PRIVATE);
    /**
     * Set by startHome. page, present and homeField all read it, so startHome must run before any
     * of them.
     */
    private HomeActivity home;

    @Test
    public void freshInstallOpensOnboardingForResultButALaterOpenDoesNot() {
        Intent onboard = startHome();
        assertEquals(3, questions(onboard).size());

        // With an open time stored, the second HomeActivity is expected not to start onboarding.
        // Waiting for the challenge list to have rows gives it time to load before nextOnboard
        // checks for a start.
        prefs.edit().putLong("uk.co.telnetro.fiveMinPilates.open.time", 1).commit();
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Screens.settle(() -> {
            RecyclerView list = later.findViewById(R.id.challenges_list);
            return list != null && list.getChildCount() > 0;
        }, 20000));
        assertNull(nextOnboard(later));
    }

    @Test
    public void threeAnswersLeadThroughSetupToResultOkAndAreStored() {
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, startHome()).setup().get();
        // Pressing back on the first page must not finish the activity, so onboarding cannot be
        // left from its start.
        onboard.onBackPressed();
        assertFalse(onboard.isFinishing());

        // Onboarding pages are fragments tagged "f" plus their pager position: f0 begins, f1 to f3
        // ask the questions and f4 shows the setup cards. Tapping answer 2, 3 and 1 is expected to
        // store 2, 6 and 7, so the stored values are not button positions.
        click(onboard, "f0", R.id.onboard_begin);
        click(onboard, "f1", R.id.onboard_answer_2);
        click(onboard, "f2", R.id.onboard_answer_3);
        // However long the last question is read, the setup cards wait for its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ViewPager2 pager = onboard.findViewById(R.id.onboard_pager);
        // Even after ten idle seconds the pager stays on the last question until it is answered.
        assertEquals(3, pager.getCurrentItem());
        click(onboard, "f3", R.id.onboard_answer_1);
        assertEquals(4, pager.getCurrentItem());
        // 2600 ms lets the setup cards appear before their texts are gathered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        List<String> cards = Screens.texts(page(onboard, "f4").requireView());
        assertTrue(cards.toString(), cards.containsAll(Arrays.asList("Stretch sessions", "Elevate challenge")));
        // Back is ignored on the setup page as well.
        onboard.onBackPressed();
        assertFalse(onboard.isFinishing());

        // Five more seconds let the setup page finish the activity by itself with RESULT_OK. The
        // defaults of -1 and true make a missing key fail the assertions below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(onboard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboard).getResultCode());
        assertEquals(2, prefs.getInt(OnboardQuestionType.QUESTION_1.name(), -1));
        assertEquals(6, prefs.getInt(OnboardQuestionType.QUESTION_2.name(), -1));
        assertEquals(7, prefs.getInt(OnboardQuestionType.QUESTION_3.name(), -1));
        assertFalse(prefs.getBoolean("uk.co.telnetro.fiveMinPilates.onboard.ongoing", true));
    }

    @Test
    public void offerAfterOnboardingSlidesByItselfAndItsDismissalPresentsWhatsFree() {
        Intent onboard = startHome();
        // Delivers RESULT_OK to home as if onboarding had just ended. Home is then expected to add
        // a dialog tagged "offer".
        shadowOf(home).receiveResult(onboard, Activity.RESULT_OK, null);
        Screens.settle(() -> page(home, "offer") != null, 5000);
        DialogFragment offer = (DialogFragment) page(home, "offer");
        assertTrue(offer instanceof PurchaseOfferFragment);
        // After 3.1 s the offer pager is expected to have moved to index 1 with no touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(offer.requireDialog().isShowing());
        assertEquals(1, ((ViewPager) offer.requireView().findViewById(R.id.purchase_offer_pager)).getCurrentItem());

        // Closing the offer is expected to open a PresentDialog tagged "present" that holds the
        // What's Free slides; closing the slides removes it.
        offer.requireView().findViewById(R.id.purchase_offer_close).performClick();
        PresentDialog present = present();
        assertTrue(present.getChildFragmentManager().findFragmentById(R.id.dialog_present_container) instanceof OnboardSlidesFragment);
        present.requireView().findViewById(R.id.onboard_slides_close).performClick();
        Screens.settle(() -> page(home, "present") == null, 2000);
        assertNull(page(home, "present"));
    }

    @Test
    public void offerIsNotShownToAUserWithAccess() throws Exception {
        Intent onboard = startHome();
        PurchaseRecord record = new PurchaseRecord();
        record.setToken("paid");
        record.setProductId(PurchaseType.MONTHLY_SUBSCRIPTION.getActiveProduct());
        record.setPurchaseTime(System.currentTimeMillis());
        ((PurchaseRepository) homeField("purchaseRepository")).insert(Collections.singletonList(record)).blockingAwait();
        PurchaseApi purchaseApi = (PurchaseApi) homeField("purchaseApi");
        purchaseApi.listen();
        assertTrue(Screens.settle(purchaseApi::hasAccess, 5000));

        // With access granted, an OK result must leave no offer fragment after half a second.
        shadowOf(home).receiveResult(onboard, Activity.RESULT_OK, null);
        Screens.settle(500);
        assertNull(page(home, "offer"));
    }

    @Test
    public void whatsFreeSlidesPageThroughWithNextAndClose() {
        startHome();
        View back = home.findViewById(R.id.toolbar_back);
        View button = home.findViewById(R.id.toolbar_whats_free);
        // The toolbar back view shows first, and tapping it is what makes the What's Free button
        // visible.
        assertTrue(Screens.settle(() -> back.getVisibility() == View.VISIBLE, 5000));
        back.performClick();
        assertTrue(Screens.settle(() -> button.getVisibility() == View.VISIBLE, 5000));
        button.performClick();
        View slides = present().requireView();
        ViewPager pager = slides.findViewById(R.id.onboard_slides_pager);
        int count = pager.getAdapter().getCount();
        assertTrue(count > 1);
        // Each of the first count - 1 taps on next moves the pager one page. With count 3, the
        // taps reach pages 1 and 2, and the third tap, on the last page, closes the dialog.
        for (int i = 1; i < count; i++) {
            slides.findViewById(R.id.onboard_slides_next).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        slides.findViewById(R.id.onboard_slides_next).performClick();
        Screens.settle(() -> page(home, "present") == null, 2000);
        assertNull(page(home, "present"));
    }

    @Test
    public void restartedOnboardingOpensAgainAtFirstUnansweredQuestion() {
        // Seeds a returning user partway through: onboarding is ongoing and only QUESTION_1 is
        // answered. startPage builds a new activity from the same intent each time, so each newly
        // stored answer moves the start page on by one, from 2 to 3, and then to 4, the setup
        // cards.
        prefs.edit().putLong("uk.co.telnetro.fiveMinPilates.open.time", 1)
                .putBoolean("uk.co.telnetro.fiveMinPilates.onboard.ongoing", true)
                .putInt(OnboardQuestionType.QUESTION_1.name(), 1).commit();
        Intent onboard = startHome();
        assertEquals(2, startPage(onboard));
        prefs.edit().putInt(OnboardQuestionType.QUESTION_2.name(), 4).commit();
        assertEquals(3, startPage(onboard));
        prefs.edit().putInt(OnboardQuestionType.QUESTION_3.name(), 7).commit();
        OnboardActivity setup = Robolectric.buildActivity(OnboardActivity.class, onboard).setup().get();
        assertEquals(4, ((ViewPager2) setup.findViewById(R.id.onboard_pager)).getCurrentItem());
        // With every answer stored, the setup cards still run on to the end of onboarding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertFalse(prefs.getBoolean("uk.co.telnetro.fiveMinPilates.onboard.ongoing", true));
    }

    @Test
    public void questionTypesMatchShippedQuestions() {
        List<OnboardQuestion> questions = questions(startHome());
        for (OnboardQuestionType type : OnboardQuestionType.values()) {
            // Every QUESTION_3 answer must parse as an hour and minute and carry no feature title.
            // Every answer to the other types must not parse as a time and must carry a feature
            // title.
            OnboardQuestion question = new OnboardState(0, questions).getQuestion(type);
            assertFalse(type.name(), question.getAnswers().isEmpty());
            for (OnboardAnswer answer : question.getAnswers()) {
                boolean time = AppUtils.extractHourMin(answer.getTitle()) != null;
                assertEquals(answer.getTitle(), type == OnboardQuestionType.QUESTION_3, time);
                assertEquals(answer.getTitle(), type != OnboardQuestionType.QUESTION_3, answer.getFeatureTitle() != null);
            }
        }
    }

    /** Opens HomeActivity and returns the intent it starts OnboardActivity with for a result. */
    private Intent startHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the lambda hand back the intent it finds.
        Intent[] onboard = new Intent[1];
        assertTrue(Screens.settle(() -> (onboard[0] = nextOnboard(home)) != null, 20000));
        return onboard[0];
    }

    private static Intent nextOnboard(Activity activity) {
        // Pops started-for-result intents in order and skips those aimed at other activities.
        // Skipped intents leave the queue, so a later call sees only later starts. Returns null
        // once the queue is empty.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(OnboardActivity.class.getName())) {
                return next.intent;
            }
        }
        return null;
    }

    private Object homeField(String name) throws Exception {
        // Reads a private field by reflection. ViewModelProvider(home) returns the HomeViewModel
        // already in home's store, so this is the instance home itself uses.
        Field field = HomeViewModel.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(new ViewModelProvider(home).get(HomeViewModel.class));
    }

    private static List<OnboardQuestion> questions(Intent onboard) {
        // The questions travel as a parcelable list extra keyed by OnboardActivity's canonical
        // name.
        return onboard.getParcelableArrayListExtra(OnboardActivity.class.getCanonicalName());
    }

    private static int startPage(Intent onboard) {
        // A new activity is built on each call, so the start page reflects the preferences at that
        // moment.
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class, onboard).setup().get();
        return ((ViewPager2) activity.findViewById(R.id.onboard_pager)).getCurrentItem();
    }

    private PresentDialog present() {
        // The settle result is not asserted here; assertNotNull below reports the failure. The
        // extra idle lets the dialog attach its child fragment before callers look inside it.
        Screens.settle(() -> page(home, "present") != null, 5000);
        PresentDialog present = (PresentDialog) page(home, "present");
        assertNotNull(present);
        shadowOf(Looper.getMainLooper()).idle();
        return present;
    }

    private static Fragment page(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(FragmentActivity activity, String page, int id) {
        // Idling half a second before the tap lets the page be created, and half a second after
        // lets the tap's effect run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page(activity, page).requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
