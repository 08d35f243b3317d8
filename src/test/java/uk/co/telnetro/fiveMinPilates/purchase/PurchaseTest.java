/*
 * Runs the purchase screens through HomeActivity and MenuActivity under Robolectric, on a fixed
 * 360 by 740 dp screen. Paid state comes only from records the test writes to the app's
 * PurchaseRepository, taken from Screens.provided, followed by PurchaseApi.listen. Billing answers
 * unavailable, so prices show 0.00$ and buying grants nothing. Helpers search the whole decor view
 * by id or by text, and tap by climbing to the nearest parent with a click listener, settling the
 * looper after each tap. Activities the app starts are read from the shadow and built by hand with
 * Robolectric.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.telnetro.fiveMinPilates.Screens.provided;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.ProductDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.function.Predicate;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApiImpl;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.menu.MenuActivity;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelActivity;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradeState;
import uk.co.telnetro.fiveMinPilates.stubs.ReplacementServer;
import uk.co.telnetro.fiveMinPilates.ui.tree.TreeView;

/**
 * The purchase screens through the real MainApplication. Billing is the real library, which
 * answers unavailable here; a paid user is a purchase record the test saves itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PurchaseTest {

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. The L suffix makes the product a
     * long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutAccessPaidChallengeAndProOpenTheSheetWhosePlansSwitchAndBuyingEndsUnpaid() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping an Elevate session without access is expected to open the sheet tagged
        // "purchase". Its options text shows the billing error, because billing is unavailable.
        tapFirstSession(home, "Elevate");
        PurchaseDialogFragment sheet = shown(home, "purchase");
        assertEquals(context.getString(R.string.upgrade_to_pro), sheet.binding.purchaseTitle.getText().toString());
        assertEquals(context.getString(R.string.google_play_billing_error), sheet.binding.purchaseOptions.getText().toString());

        // The upfront toggle shows a single two-year button at 0.00$ and hides the second button.
        // The subscription toggle brings the second button back with the annual price.
        sheet.binding.purchaseUpfrontToggle.performClick();
        Screens.settle(100);
        assertEquals(context.getString(R.string.upfront_years, 2) + "    0.00$", sheet.binding.purchaseButtonOne.getText().toString());
        assertEquals(View.GONE, sheet.binding.purchaseButtonTwo.getVisibility());
        sheet.binding.purchaseSubToggle.performClick();
        Screens.settle(100);
        assertEquals("0.00$ " + context.getString(R.string.annual_period), sheet.binding.purchaseButtonTwo.getText().toString());

        // With billing unavailable, buying only clears the loading flag. The sheet stays added and
        // access stays off.
        sheet.binding.purchaseButtonTwo.performClick();
        Screens.settle(300);
        assertFalse(sheet.purchaseViewModel.getPurchaseLoadingState().getValue());
        assertTrue(sheet.isAdded());
        assertFalse(provided(PurchaseApi.class).hasAccess());
        sheet.dismiss();

        // The Pro entry in the menu is expected to open the same sheet.
        shown(menuFrom(home), "purchase");
    }

    @Test
    public void subscriptionShowsOnTheProPageAndTheCancelSurveySendsFeedbackThenOpensTheStore() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PurchaseRecord record = new PurchaseRecord();
        record.setToken("test-subscription");
        record.setProductId(PurchaseType.ANNUAL_SUBSCRIPTION.getActiveProduct());
        record.setType("subs");
        record.setAutoRenewing(true);
        record.setLocal(true);
        record.setPurchaseTime(System.currentTimeMillis());
        // An auto-renewing annual subscription marked local, bought now, is enough for hasAccess
        // once listen has run.
        PurchaseApi purchaseApi = saveAndListen(record);
        assertTrue(Screens.settle(purchaseApi::hasAccess, 5000));

        MenuActivity menu = menuFrom(home);
        // The page first shows its error block. The update below re-saves the same record,
        // standing for the store reporting it again, and only then does the status turn active.
        assertTrue(Screens.settle(() -> menu.findViewById(R.id.pro_error_block) != null
                && menu.findViewById(R.id.pro_error_block).getVisibility() == View.VISIBLE, 5000));
        // Billing is unavailable, so the record reaches the page when the store reports it again.
        provided(PurchaseRepository.class).update(Collections.singletonList(record)).blockingAwait();
        String status = context.getString(R.string.subscription_status, context.getString(R.string.pro_active));
        assertTrue(Screens.settle(() -> status.equals(this.<TextView>view(menu, R.id.pro_status).getText().toString()), 5000));
        assertEquals(PurchaseType.ANNUAL_SUBSCRIPTION.getType(context), this.<TextView>view(menu, R.id.pro_plan_type).getText().toString());

        // Cancelling starts CancelActivity. next checks the started class before the activity is
        // built from that intent.
        tap(view(menu, R.id.pro_cancel));
        CancelActivity cancel = Robolectric.buildActivity(CancelActivity.class, next(menu, CancelActivity.class)).setup().get();
        View questions = view(cancel, R.id.cancel_questions);
        // The last visible answer is taken as the free-text "other" answer whose edit box is
        // filled below.
        View other = questions.findViewById(lastAnswerId(questions));
        // ReplacementServer captures the feedback request and is closed by try-with-resources. The
        // wait ends only when /submitcancellation has been received and the refresh spinner has
        // stopped. The request is then checked for a 200 status and for the text sent as
        // reasonother.
        try (ReplacementServer server = ReplacementServer.start()) {
            tap(other);
            this.<EditText>view(cancel, R.id.cancel_other_edit).setText("Too busy");
            tap(view(cancel, R.id.cancel_next_btn));
            assertTrue(Screens.settle(() -> !server.received("/submitcancellation").isEmpty()
                    && !this.<SwipeRefreshLayout>view(cancel, R.id.cancel_refresh).isRefreshing(), 5000));
            ReplacementServer.Received sent = server.received("/submitcancellation").get(0);
            assertEquals(200, sent.status);
            assertEquals("Too busy", sent.params.get("reasonother"));
        }
        assertTrue(view(cancel, R.id.cancel_final).isShown());
        tap(view(cancel, R.id.cancel_redirect_btn));
        // The redirect button opens the store URL, which names the annual product, and finishes
        // the cancel screen.
        assertEquals(purchaseApi.getRedirectUrl(), shadowOf(cancel).getNextStartedActivity().getDataString());
        assertTrue(purchaseApi.getRedirectUrl().contains(PurchaseType.ANNUAL_SUBSCRIPTION.getActiveProduct()));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void upfrontPlanGivesAccessForItsYearsOf364Days() {
        // The two-year upfront plan lasts 2 * 364 = 728 days, so a purchase 729 days old is
        // expired and one 727 days old is valid.
        PurchaseRecord expired = upfront("expired", 2 * 364 * DAY + DAY);
        assertFalse(PurchaseApiImpl.isUpfrontAndValid(expired));
        PurchaseApi purchaseApi = saveAndListen(expired);
        Screens.settle(500);
        assertFalse(purchaseApi.hasAccess());

        PurchaseRecord valid = upfront("valid", 2 * 364 * DAY - DAY);
        assertTrue(PurchaseApiImpl.isUpfrontAndValid(valid));
        // The valid record is inserted while listen is still running, so access arrives without
        // another listen call.
        provided(PurchaseRepository.class).insert(Collections.singletonList(valid)).blockingAwait();
        assertTrue(Screens.settle(purchaseApi::hasAccess, 5000));
    }

    @Test
    public void trialPageOnlyWhileTheAnnualTrialOfferIsSold() throws Exception {
        PurchaseApi purchaseApi = provided(PurchaseApi.class);
        String annualTrial = PurchaseType.ANNUAL_TRIAL_SUBSCRIPTION.getActiveProduct();
        // With no product details loaded, there is no free trial.
        assertFalse(purchaseApi.hasFreeTrial(annualTrial));

        // Details whose single offer id is "freetrial" turn the trial on. Then three results give
        // the TRIAL_7_DAYS page and five give TRIAL_FINAL. The offer id "intro" turns the trial
        // off, and three results fall back to DEFAULT_OFFER.
        purchaseApi.patchDetails(Collections.singletonList(details(annualTrial, "freetrial")));
        assertTrue(purchaseApi.hasFreeTrial(annualTrial));
        assertEquals(EndUpgradePageState.TRIAL_7_DAYS, page(3, purchaseApi.hasFreeTrial(annualTrial)));
        assertEquals(EndUpgradePageState.TRIAL_FINAL, page(5, purchaseApi.hasFreeTrial(annualTrial)));

        purchaseApi.patchDetails(Collections.singletonList(details(annualTrial, "intro")));
        assertFalse(purchaseApi.hasFreeTrial(annualTrial));
        assertEquals(EndUpgradePageState.DEFAULT_OFFER, page(3, purchaseApi.hasFreeTrial(annualTrial)));
    }

    private PurchaseApi saveAndListen(PurchaseRecord record) {
        // The insert is awaited before listen, so the first state listen reads already includes
        // the record.
        provided(PurchaseRepository.class).insert(Collections.singletonList(record)).blockingAwait();
        PurchaseApi purchaseApi = provided(PurchaseApi.class);
        purchaseApi.listen();
        return purchaseApi;
    }

    private static PurchaseRecord upfront(String token, long age) {
        PurchaseRecord record = new PurchaseRecord();
        record.setToken(token);
        record.setProductId(PurchaseType.UPFRONT_2_YEARS.getActiveProduct());
        record.setType("inapp");
        record.setLocal(true);
        // age is subtracted from the current time, so a larger age means an older purchase.
        record.setPurchaseTime(System.currentTimeMillis() - age);
        return record;
    }

    private static EndUpgradePageState page(int results, boolean hasFreeTrial) {
        // The page state is read only after evaluate has applied the trial flag to the result
        // count.
        EndUpgradeState state = new EndUpgradeState(results);
        state.evaluate(hasFreeTrial);
        return state.getPageState();
    }

    /** Store details of a subscription with one offer under the given id. */
    private static ProductDetails details(String productId, String offerId) throws Exception {
        // Builds one subscription with one annual offer and one pricing phase. ProductDetails has
        // no public constructor, so its String constructor is opened by reflection.
        String json = "{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"annual\","
                + "\"offerId\":\"" + offerId + "\",\"offerIdToken\":\"token\",\"pricingPhases\":[{\"formattedPrice\":\"£29.99\",\"billingPeriod\":\"P1Y\"}]}]}";
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(json);
    }

    private static void tapFirstSession(HomeActivity home, String challenge) {
        tap(waitFor(home, challenge));
        tap(waitFor(home, R.id.challenge_preview_continue));
        // The tree must have a nonzero height, so its rows are laid out before its position in the
        // list is read.
        Predicate<View> laidOutTree = v -> v instanceof TreeView && v.getHeight() > 0;
        assertTrue(Screens.settle(() -> find(home.getWindow().getDecorView(), laidOutTree) != null, 5000));
        TreeView tree = (TreeView) find(home.getWindow().getDecorView(), laidOutTree);
        // The tree's row position in the list indexes the selected challenge's levels, and the
        // first session of that level is the target.
        int position = ((RecyclerView) tree.getParent()).getChildAdapterPosition(tree);
        HomeViewModel homeViewModel = new ViewModelProvider(home).get(HomeViewModel.class);
        Session session = homeViewModel.getSelectedChallenge().getValue().getLevels().get(position).getSessions().get(0);
        // Session coordinates are in the tree's content space; subtracting offsetY converts y to
        // view coordinates.
        float y = session.getY() - tree.offsetY;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make a tap.
        tree.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, session.getX(), y, 0));
        tree.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, session.getX(), y, 0));
        Screens.settle(300);
    }

    private static MenuActivity menuFrom(HomeActivity home) {
        tap(view(home, R.id.toolbar_menu));
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next(home, MenuActivity.class)).setup().get();
        // Tapping the Pro entry leaves the menu on that page for the caller.
        tap(waitFor(menu, menu.getString(R.string.pro)));
        return menu;
    }

    private static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F shown(FragmentActivity activity, String tag) {
        // Waits until the tagged fragment has a view, then settles 300 ms more so its content is
        // bound before the fragment is returned.
        assertTrue(tag, Screens.settle(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        }, 5000));
        Screens.settle(300);
        return (F) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static int lastAnswerId(View questions) {
        // Returns the id of the last answer that is visible, or 0 if none is.
        int[] answers = {R.id.cancel_answer_1, R.id.cancel_answer_2, R.id.cancel_answer_3,
                R.id.cancel_answer_4, R.id.cancel_answer_5, R.id.cancel_answer_6};
        int last = 0;
        for (int id : answers) {
            if (questions.findViewById(id).getVisibility() == View.VISIBLE) last = id;
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }

    private static View waitFor(Activity activity, Object textOrId) {
        View root = activity.getWindow().getDecorView();
        // An Integer is matched as a view id; any other value is matched against the text of
        // TextViews.
        Predicate<View> match = textOrId instanceof Integer
                ? v -> v.getId() == (Integer) textOrId
                : v -> v instanceof TextView && textOrId.equals(((TextView) v).getText().toString());
        assertTrue(String.valueOf(textOrId), Screens.settle(() -> find(root, match) != null, 10000));
        return find(root, match);
    }

    private static View find(View view, Predicate<View> match) {
        // A depth-first search in which a view that is not VISIBLE ends the search of its whole
        // subtree, so a match under a hidden parent is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest view holding it that listens for clicks. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
        Screens.settle(300);
    }
}
