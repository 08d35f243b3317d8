/*
 * Drives AccountActivity end to end. Tests build the activity directly or through HomeActivity and
 * MenuActivity, type into the email and password fields, click buttons and confirm dialogs.
 * settleOn then waits until the loading indicator stops and the expected fragment holds the
 * account container. The last two tests act on activity.accountViewModel directly to check field
 * validation and view-state steps. Every test uses a fresh random email, so accounts left by
 * earlier tests never collide, and helpers read the latest dialog through ShadowDialog and reach
 * view-model bindings by reflection.
 */
package uk.co.telnetro.fiveMinPilates.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.account.fragments.AuthAccountFragment;
import uk.co.telnetro.fiveMinPilates.account.fragments.CreateAccountFragment;
import uk.co.telnetro.fiveMinPilates.account.state.AccountCreateState;
import uk.co.telnetro.fiveMinPilates.account.state.AccountViewState;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.menu.MenuActivity;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.RemoteRepository;
import uk.co.telnetro.fiveMinPilates.repositories.remote.entity.ReceiptField;
import uk.co.telnetro.fiveMinPilates.stubs.ReplacementServer;
import uk.co.telnetro.fiveMinPilates.utils.PurchaseUtils;

/**
 * The account jobs through AccountActivity and its fragments on the real MainApplication, with the
 * in-memory Firebase stand-in (only restore posts, to the replacement server), then the view model's field and state rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Six characters long. The five-character "12345" gets the password error in
     * fieldChecksStopBadInputBeforeAnyRequest, so this shared value must stay long enough to pass
     * that rule.
     */
    private static final String PASSWORD = "secret1";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Users created or signed out through this instance are seen by the activities, as the tests
     * that create a user here and then open the screen show.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    @Before
    @After
    public void signOut() {
        auth.signOut();
    }

    /**
     * Follows the user's path Home, then Menu, then Account: create an account, sign out through
     * the confirm dialog, then sign back in with the same details.
     */
    @Test
    public void createdFromMenuSignedOutAndSignedInAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View menu = home.findViewById(R.id.toolbar_menu);
        // The menu button gets its click listener only after home has settled, so the test waits
        // up to 20 s for it before clicking.
        assertTrue(Screens.settle(menu::hasOnClickListeners, 20000));
        menu.performClick();
        // getNextStartedActivity returns the intent that HomeActivity fired on the click, so
        // MenuActivity is built from exactly that intent.
        MenuActivity menuActivity = Robolectric.buildActivity(MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.settle(300);
        ((View) find(menuActivity.findViewById(R.id.menu_list), context.getString(R.string.account)).getParent()).performClick();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, shadowOf(menuActivity).getNextStartedActivity()).setup().get();

        String email = uniqueEmail();
        // A signed-out user opens on the create form, so this first submit creates the account.
        submit(activity, email, PASSWORD);
        assertEquals(email, this.<TextView>view(activity, R.id.account_auth_email).getText().toString());

        view(activity, R.id.account_sign_out).performClick();
        // Presses the positive button of the sign-out dialog. Only after that does the screen fall
        // back to CreateAccountFragment.
        confirm();
        settleOn(activity, CreateAccountFragment.class);
        assertNull(auth.getCurrentUser());

        // After sign-out the screen is on create, and the link moves it to sign-in, so this submit
        // signs back into the same account.
        view(activity, R.id.account_create_link).performClick();
        submit(activity, email, PASSWORD);
        assertEquals(email, this.<TextView>view(activity, R.id.account_auth_email).getText().toString());
    }

    /**
     * Each bad input keeps the user on the form with its own message.
     */
    @Test
    public void emptyEmailTakenEmailAndWrongPasswordShowTheirErrors() {
        String email = uniqueEmail();
        // Creating a user also signs it in, so it is signed out again before the screen opens on
        // the create form.
        auth.createUserWithEmailAndPassword(email, PASSWORD);
        auth.signOut();
        AccountActivity activity = open();

        // An empty email fails the field check and the error lands on the TextInputLayout, not in
        // a dialog.
        submit(activity, "", PASSWORD);
        assertEquals(context.getString(R.string.account_invalid_mail), this.<TextInputLayout>view(activity, R.id.account_email_input).getError());
        // Creating with an address already registered shows the in-use message in a dialog and
        // clears the email field.
        submit(activity, email, PASSWORD);
        assertEquals(context.getString(R.string.account_email_inuse), dialogMessage());
        assertEquals("", this.<TextView>view(activity, R.id.account_email_field).getText().toString());

        view(activity, R.id.account_create_link).performClick();
        // A wrong password on sign-in shows its dialog but keeps the typed email, unlike the
        // in-use case above.
        submit(activity, email, "wrong12");
        assertEquals(context.getString(R.string.account_invalid_password), dialogMessage());
        assertEquals(email, this.<TextView>view(activity, R.id.account_email_field).getText().toString());
        assertNull(auth.getCurrentUser());
    }

    @Test
    public void emailVerifiesAfterResendAndCheck() {
        // The new user stays signed in and unverified, so the screen opens on the signed-in view
        // with the verification row shown.
        auth.createUserWithEmailAndPassword(uniqueEmail(), PASSWORD);
        AccountActivity activity = open();
        View verification = view(activity, R.id.account_auth_verification);
        assertEquals(View.VISIBLE, verification.getVisibility());

        // Checking before any mail was resent shows the not-verified notice, and the row stays.
        verification.performClick();
        settleOn(activity, AuthAccountFragment.class);
        assertEquals(context.getString(R.string.account_not_verified_notice), dialogMessage());

        // After a resend, the next check finds the address verified and hides the row.
        view(activity, R.id.account_auth_resend_link).performClick();
        verification.performClick();
        settleOn(activity, AuthAccountFragment.class);
        assertEquals(View.GONE, verification.getVisibility());
    }

    @Test
    public void accountDeletedAfterConfirm() {
        String email = uniqueEmail();
        auth.createUserWithEmailAndPassword(email, PASSWORD);
        AccountActivity activity = open();

        view(activity, R.id.account_auth_delete_btn).performClick();
        confirm();
        settleOn(activity, CreateAccountFragment.class);
        assertFalse(auth.hasAccount(email));
        assertNull(auth.getCurrentUser());
        // The deleted notice is searched for across the latest dialog's whole window rather than
        // only android.R.id.message.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), context.getString(R.string.account_deleted)));
    }

    /**
     * Until the account is ready the result stays RESULT_CANCELED; only the continue button after
     * a successful create sets ACCOUNT_REFRESH and finishes.
     */
    @Test
    public void openedForResultReturnsRefreshOnceAccountIsReady() {
        AccountActivity activity = open();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        submit(activity, uniqueEmail(), PASSWORD);
        view(activity, R.id.account_auth_continue).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(AccountActivity.ACCOUNT_REFRESH, shadowOf(activity).getResultCode());
    }

    @Test
    public void restoredPurchaseRefusedByValidationAndManageLinkOpensPlay() throws Exception {
        auth.createUserWithEmailAndPassword(uniqueEmail(), PASSWORD);
        AccountActivity activity = open();
        // Taken from the view model by reflection before the server block, then used after it to
        // check that access stayed off.
        PurchaseApi purchaseApi = injected(activity, "purchaseApi");
        // ReplacementServer records the restore requests made inside the block and is closed when
        // the block ends.
        try (ReplacementServer server = ReplacementServer.start()) {
            // A minimal billing purchase JSON for the monthly product with token t9-token, wrapped
            // with an empty signature and pushed to remote storage. This gives restore an Android
            // purchase to send.
            String purchase = "{\"productId\":\"" + PurchaseType.MONTHLY_SUBSCRIPTION.getActiveProduct() + "\",\"purchaseToken\":\"t9-token\"}";
            assertTrue(this.<RemoteRepository>injected(activity, "remoteRepository")
                    .pushPurchases(PurchaseUtils.asLocal(List.of(new Purchase(purchase, "")))).blockingGet());
            // A stored iOS subscription goes when its receipt is refused.
            FirebaseFirestore.getInstance().collection("users").document(auth.getCurrentUser().getUid())
                    .set(new ReceiptField("t9-receipt"), SetOptions.merge());
            // A local iOS subscription record with an expiry one day (86,400,000 ms) ahead,
            // inserted through the app's own PurchaseRepository binding.
            PurchaseRecord ios = new PurchaseRecord();
            ios.setToken("t9-ios");
            ios.setProductId(PurchaseType.MONTHLY_SUBSCRIPTION.getActiveProduct());
            ios.setType("subs");
            ios.setIOS(true);
            ios.setPurchaseTime(System.currentTimeMillis());
            ios.setExpiryTime(System.currentTimeMillis() + 86400000L);
            Screens.provided(PurchaseRepository.class).insert(List.of(ios)).blockingAwait();
            view(activity, R.id.purchases_restore_btn).performClick();
            // Checked straight after the click, before the looper runs, while the restore is still
            // in progress.
            assertEquals(View.VISIBLE, view(activity, R.id.restore_progress_view).getVisibility());
            // Each poll also moves the main looper's clock on by 100 ms so delayed posts run. The
            // wait ends once the restore action view is visible again.
            assertTrue(Screens.settle(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return view(activity, R.id.restore_action_view).getVisibility() == View.VISIBLE;
            }, 5000));
            // The server saw the Android token in the android request body and the stored receipt
            // in the iOS request body.
            assertTrue(server.received("/purchases/android").get(0).body.contains("t9-token"));
            assertTrue(server.received("/purchases/ios").get(0).body.contains("t9-receipt"));
        }
        // With both refused, the view model keeps an empty list of valid purchases and the
        // purchases section is hidden.
        assertEquals(Collections.emptyList(), activity.accountViewModel.getValidPurchases().getValue());
        assertEquals(View.GONE, view(activity, R.id.account_purchases_view).getVisibility());
        // listen() is called and the looper settled before hasAccess is read, so the check sees
        // the state left after the restore.
        purchaseApi.listen();
        Screens.settle(300);
        assertFalse(purchaseApi.hasAccess());

        // The subscription button starts an ACTION_VIEW intent for the store's subscription page.
        view(activity, R.id.account_auth_sub_btn).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", browser.getDataString());
    }

    /**
     * Field rules checked on the view model alone; no account is created by any of these calls.
     */
    @Test
    public void fieldChecksStopBadInputBeforeAnyRequest() {
        AccountViewModel model = open().accountViewModel;
        String email = uniqueEmail();

        // "name@" has no domain, so it gets the invalid-mail error.
        model.handleCreateAction(context, "name@", PASSWORD);
        assertEquals(context.getString(R.string.account_invalid_mail), model.getCreateState().getValue().getEmailError());
        // A valid email with a five-character password gets only the password error, and
        // hasAccount proves no request created the user.
        model.handleCreateAction(context, email, "12345");
        AccountCreateState state = model.getCreateState().getValue();
        assertEquals(context.getString(R.string.account_password_error), state.getPasswordError());
        assertNull(state.getEmailError());
        assertFalse(auth.hasAccount(email));

        // In RESET_PASSWORD no password is needed, so an empty one passes and the loading state
        // turns on as the request goes out.
        model.setViewState(AccountViewState.RESET_PASSWORD);
        model.handleCreateAction(context, email, "");
        assertNull(model.getCreateState().getValue().getPasswordError());
        assertTrue(model.getLoadingState().getValue().isLoading());
    }

    /**
     * The create link cycles the form forward and the toolbar back button walks it back.
     */
    @Test
    public void resetMailSentAndBackStepsResetSignInCreateQuit() {
        String email = uniqueEmail();
        auth.createUserWithEmailAndPassword(email, PASSWORD);
        auth.signOut();
        AccountActivity activity = open();
        AccountViewModel model = activity.accountViewModel;
        View link = view(activity, R.id.account_create_link);
        // Two clicks go CREATE, then SIGN_IN, then RESET_PASSWORD, where the password input is
        // hidden.
        link.performClick();
        link.performClick();
        assertEquals(AccountViewState.RESET_PASSWORD, model.getViewState().getValue());
        assertEquals(View.GONE, view(activity, R.id.account_password_input).getVisibility());

        // Sending the reset mail with an empty password succeeds and returns the form to SIGN_IN.
        submit(activity, email, "");
        assertEquals(context.getString(R.string.reset_password_sent), dialogMessage());
        assertEquals(AccountViewState.SIGN_IN, model.getViewState().getValue());

        // Back on RESET_PASSWORD, each back press steps to SIGN_IN, then CREATE. Only a press on
        // CREATE finishes the activity.
        link.performClick();
        View back = view(activity, R.id.toolbar_back);
        back.performClick();
        assertEquals(AccountViewState.SIGN_IN, model.getViewState().getValue());
        back.performClick();
        assertEquals(AccountViewState.CREATE, model.getViewState().getValue());
        assertFalse(activity.isFinishing());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** AccountActivity as MenuActivity and ConcessionEnterFragment start it. */
    private AccountActivity open() {
        // A plain explicit intent with no extras. The 100 ms settle lets the first fragment attach
        // before the caller looks up views.
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, new Intent(context, AccountActivity.class)).setup().get();
        Screens.settle(100);
        return activity;
    }

    /**
     * Fragment.class matches any fragment, so this waits only for loading to stop and some
     * fragment to be present. Callers then assert what they expect.
     */
    private void submit(AccountActivity activity, String email, String password) {
        this.<TextView>view(activity, R.id.account_email_field).setText(email);
        this.<TextView>view(activity, R.id.account_password_field).setText(password);
        view(activity, R.id.account_action_btn).performClick();
        settleOn(activity, Fragment.class);
    }

    /**
     * Fails the test if, within 5 s, the refresh indicator is still spinning or the container
     * holds another fragment type.
     */
    private void settleOn(AccountActivity activity, Class<? extends Fragment> fragment) {
        assertTrue(Screens.settle(() -> !activity.binding.accountLoading.isRefreshing()
                && fragment.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.account_container)), 5000));
    }

    /**
     * Relies on the latest dialog being an appcompat AlertDialog; any other dialog fails the cast.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the latest dialog's message text, or null once that dialog has been closed.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails only where the result is
     * used.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null if none does.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A binding the account view model was injected with. */
    @SuppressWarnings("unchecked")
    private <T> T injected(AccountActivity activity, String name) throws ReflectiveOperationException {
        // Reads a private AccountViewModel field by its name, so renaming that field makes this
        // throw NoSuchFieldException.
        Field field = AccountViewModel.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity.accountViewModel);
    }

    private static String uniqueEmail() {
        return "t9-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
    }
}
