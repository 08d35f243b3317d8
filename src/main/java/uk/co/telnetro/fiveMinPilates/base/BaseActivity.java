/*
 * Base for the app's Hilt activities. On creation it enables compat vector resources and applies
 * the injected locale. It also offers shared helpers for snackbars, alert dialogs, purchase and
 * streak dialogs, and swapping fragments in a single container. Subclasses set the snackbar anchor
 * with initSnackBar and override navigateId to name their fragment container, because the default
 * throws. Dialog fragments are shown only while the activity is not finishing and its fragment
 * manager is neither destroyed nor state-saved. The notification check reports each immediate
 * outcome, and each launcher result, through the onNotificationAllowed hook.
 */
package uk.co.telnetro.fiveMinPilates.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.home.dialog.StreakDialogFragment;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseDialogFragment;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseOfferFragment;
import uk.co.telnetro.fiveMinPilates.purchase.PurchaseUpgradeFragment;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradeState;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public abstract class BaseActivity extends Hilt_BaseActivity {

    @Inject
    LocaleApi localeApi;

    @Inject
    EventApi eventApi;

    private View snackBarBaseView;

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * ActivityResult registration requires. The callback logs the result, hands the grant to the
     * subclass hook and records it through EventApi.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                Logger.i("Notification permission result received. Granted: %s", isGranted);
                onNotificationAllowed(isGranted);
                eventApi.logNotificationsAllowed(isGranted);
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // localeApi must already be injected by the time super.onCreate returns.
        localeApi.apply(this);
    }

    /**
     * Until this is called, both snackbar methods return without showing anything.
     */
    protected void initSnackBar(View snackBarBaseView) {
        this.snackBarBaseView = snackBarBaseView;
    }

    public void showSnackBar(Severity severity, String message) {
        if (snackBarBaseView == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(snackBarBaseView, message, Snackbar.LENGTH_SHORT);
        // ERROR uses the accent colour for text and INFO uses the normal text colour; the
        // background is the same for both.
        snackbar.setTextColor(ContextCompat.getColor(this, severity == Severity.ERROR ? R.color.accent : R.color.textColor));
        snackbar.setBackgroundTint(ContextCompat.getColor(this, R.color.main_background));
        snackbar.show();
    }

    public void showActionSnackBar(String message, String actionStr, Runnable onAction) {
        if (snackBarBaseView == null) {
            return;
        }
        // LENGTH_INDEFINITE keeps the bar visible until the action is tapped or it is dismissed
        // some other way. With a null onAction, the action still shows but tapping it only
        // dismisses the bar.
        Snackbar snackbar = Snackbar.make(snackBarBaseView, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        snackbar.setBackgroundTint(ContextCompat.getColor(this, R.color.main_background));
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.main));
        snackbar.setAction(actionStr, view -> {
            if (onAction != null) {
                onAction.run();
            }
        });
        snackbar.show();
    }

    public void showPurchase(boolean full) {
        // Showing a DialogFragment after the state is saved throws, so the request is dropped
        // instead. The same guard precedes each of the dialog methods below.
        if (isStateDisallowed()) {
            return;
        }
        PurchaseDialogFragment dialog = PurchaseDialogFragment.newInstance(full);
        dialog.show(getSupportFragmentManager(), "purchase");
    }

    public void showPurchaseOffer() {
        if (isStateDisallowed()) {
            return;
        }
        PurchaseOfferFragment dialog = new PurchaseOfferFragment();
        dialog.show(getSupportFragmentManager(), "offer");
    }

    public void showPurchaseUpgrade(EndUpgradeState endUpgradeState) {
        if (isStateDisallowed()) {
            return;
        }
        PurchaseUpgradeFragment dialog = PurchaseUpgradeFragment.newInstance(endUpgradeState);
        dialog.show(getSupportFragmentManager(), "upgrade");
    }

    public void showStreak() {
        if (isStateDisallowed()) {
            return;
        }
        StreakDialogFragment dialog = new StreakDialogFragment();
        dialog.show(getSupportFragmentManager(), "streak");
    }

    protected void placeFragment(Fragment fragment) {
        placeFragment(fragment, false, null, false);
    }

    protected void placeFragment(Fragment fragment, boolean force) {
        placeFragment(fragment, false, null, force);
    }

    protected void placeFragment(Fragment fragment, String tag) {
        placeFragment(fragment, false, tag, false);
    }

    /**
     * Unless force is set, the swap is skipped when the container already holds a fragment of the
     * same class. For example, placing a second instance of the visible fragment's class does
     * nothing. commitAllowingStateLoss lets the swap proceed after the state is saved, but the
     * change can be lost if the activity is later restored. The tag may be null.
     */
    protected void placeFragment(Fragment fragment, boolean addToBackStack, String tag, boolean force) {
        Fragment currentFragment = findCurrentFragment();
        if (!force && currentFragment != null && currentFragment.getClass() == fragment.getClass()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_medium, R.anim.fade_out_medium, R.anim.fade_in_medium, R.anim.fade_out_medium);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(navigateId(), fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Plain commit throws after the state is saved, so this must be called while the activity's
     * state is still unsaved.
     */
    protected void removeFragment() {
        Fragment currentFragment = findCurrentFragment();
        if (currentFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in_medium, R.anim.fade_out_medium, R.anim.fade_in_medium, R.anim.fade_out_medium);
        transaction.remove(currentFragment).commit();
    }

    /**
     * Any subclass that uses placeFragment, removeFragment or findCurrentFragment must return its
     * container view id here.
     */
    protected int navigateId() {
        throw new IllegalStateException();
    }

    /**
     * Returns the fragment in the navigateId container, or null when it is empty.
     */
    protected Fragment findCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentById(navigateId());
    }

    public void showErrorDialog(String message) {
        showConfirmDialog(null, message, getString(android.R.string.ok), null, null, null);
    }

    public void showInfoDialog(String title, String message) {
        showConfirmDialog(title, message, getString(android.R.string.ok), null, null, null);
    }

    /**
     * Two-button form: the second button is labelled with the platform cancel string and only
     * dismisses.
     */
    public void showConfirmDialog(String title, String message, String confirmStr, Runnable confirmRun) {
        showConfirmDialog(title, message, confirmStr, confirmRun, getString(android.R.string.cancel), null);
    }

    /**
     * Each part is added only when its string is non-empty, so a null or empty cancelStr gives a
     * one-button dialog. Each button dismisses the dialog before running its Runnable, and a null
     * Runnable is skipped.
     */
    protected void showConfirmDialog(String title, String message,
                                     String confirmStr, Runnable confirmRun,
                                     String cancelStr, Runnable cancelRun) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            alert.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            alert.setMessage(message);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            alert.setPositiveButton(confirmStr, (dialog, which) -> {
                dialog.dismiss();
                if (confirmRun != null) {
                    confirmRun.run();
                }
            });
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            alert.setNegativeButton(cancelStr, (dialog, which) -> {
                dialog.dismiss();
                if (cancelRun != null) {
                    cancelRun.run();
                }
            });
        }
        AlertDialog dialog = alert.create();
        // Button styling goes in the show listener because the dialog's buttons are fetched and
        // restyled only once it is shown.
        dialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            positiveButton.setLetterSpacing(0.0f);
            negativeButton.setLetterSpacing(0.0f);
            int color = ContextCompat.getColor(BaseActivity.this, R.color.textColor);
            positiveButton.setTextColor(color);
            negativeButton.setTextColor(color);
        });
        dialog.show();
    }

    /**
     * Below API 33 (TIRAMISU), notifications need no runtime permission, so the hook gets true at
     * once. From API 33, a granted permission also gives true. If a rationale is due, a dialog
     * offers the app settings and the hook is not called. Otherwise the system prompt is launched,
     * and its answer arrives in the launcher callback.
     */
    public void checkNotificationsAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onNotificationAllowed(true);
            return;
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            onNotificationAllowed(true);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.POST_NOTIFICATIONS)) {
            showConfirmDialog(getString(R.string.allow_notifications_title),
                    getString(R.string.allow_notifications_info),
                    getString(R.string.settings), () -> AppUtils.openSettings(this));
        } else {
            Logger.i("Request notification permission: %s", Manifest.permission.POST_NOTIFICATIONS);
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Empty by default; subclasses override it to react to the permission outcome.
     */
    protected void onNotificationAllowed(boolean isGranted) {
    }

    /**
     * True when a dialog fragment transaction would fail or be lost.
     */
    private boolean isStateDisallowed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return isFinishing() || fragmentManager.isDestroyed() || fragmentManager.isStateSaved();
    }

    /**
     * Only used to choose the snackbar text colour.
     */
    public enum Severity {
        INFO, ERROR
    }
}
