/*
 * Shows purchase choices and starts purchases through a fragment-scoped PurchaseViewModel, opened
 * fully expanded when the dialog is a bottom sheet. onCreate reads the unlock flag, connects the
 * view-model and asks for concession state before onCreateView attaches the observers. Loading
 * dims and disables the card, and concession state shows or hides the concession button. An error
 * replaces the options with a message. Each purchase state redraws the title, offer timer, toggle
 * styling, buttons and hint, and a purchased state closes the dialog. The concession button opens
 * ConcessionActivity, and its result updates concession state and then closes the dialog or
 * refreshes.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionActivity;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentPurchaseDialogBinding;
import uk.co.telnetro.fiveMinPilates.purchase.entity.PurchaseInfo;
import uk.co.telnetro.fiveMinPilates.purchase.state.PurchaseState;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

@AndroidEntryPoint
public class PurchaseDialogFragment extends Hilt_PurchaseDialogFragment {

    /**
     * Argument key for the flag that decides whether the title may show the next-session unlock
     * text.
     */
    private static final String SHOW_UNLOCK = "uk.co.telnetro.fiveMinPilates.show.unlock";

    /**
     * AndroidX requires result launchers to be registered before the fragment reaches CREATED,
     * which a field initializer ensures.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Logs for every result, including a cancelled one; any result code other than the
                // two below changes nothing.
                Logger.i("Concession applied refresh.");
                if (result.getResultCode() == ConcessionActivity.CONCESSION_FREE_APPLIED) {
                    this.purchaseViewModel.updateConcessionState();
                    dismiss();
                }
                else if (result.getResultCode() == ConcessionActivity.CONCESSION_APP_APPLIED) {
                    this.purchaseViewModel.updateConcessionState();
                    // The app-applied case keeps the dialog open and asks for a refresh, passing
                    // 500L, so new prices can replace the current ones.
                    this.purchaseViewModel.refresh(500L);
                }
            });

    /**
     * Set in onCreateView; every observer and click listener below draws through it.
     */
    FragmentPurchaseDialogBinding binding;
    PurchaseViewModel purchaseViewModel;

    /**
     * Fragment arguments are restored on recreation, so the flag survives configuration changes
     * where a constructor parameter would not.
     */
    public static PurchaseDialogFragment newInstance(boolean showUnlock) {

        PurchaseDialogFragment purchaseDialogFragment = new PurchaseDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_UNLOCK, showUnlock);
        purchaseDialogFragment.setArguments(args);

        return purchaseDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle      = getArguments();
        // Missing arguments or a missing key both yield false.
        boolean showUnlock = bundle != null && bundle.getBoolean(SHOW_UNLOCK);

        // The view-model belongs to this fragment and is connected here, before onCreateView
        // registers observers on its LiveData.
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        purchaseViewModel.connect(showUnlock, false);
        purchaseViewModel.updateConcessionState();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPurchaseDialogBinding.inflate(inflater, container, false);

        purchaseViewModel.getPurchaseLoadingState().observe(this, loading -> {
            binding.purchaseCard.animate().alpha(loading ? 0.45f : 1).start();
            binding.purchaseCard.setEnabled(!loading);
        });

        purchaseViewModel.getConcessionState().observe(this, concession -> {
            // A null concession value counts as false. The title weight is 1.9 while the button is
            // visible and 4 while hidden, and INVISIBLE still keeps the button's space.
            boolean show = concession != null && concession;
            binding.purchaseConcessionBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, show ? 1.9f : 4f);
            binding.purchaseTitle.setLayoutParams(titleParams);
        });

        purchaseViewModel.getErrorState().observe(this, errorState -> {
            // A null error is skipped, so clearing the error never restores the hidden views here.
            if (errorState == null) return;

            // Online, the billing error icon and text are shown. Offline, the no-connection ones
            // are shown. The purchase layout and hint are then hidden.
            boolean networkConnected = AppUtils.isNetworkConnected(requireContext());
            binding.purchaseImage.setImageResource(networkConnected ? R.drawable.ic_error : R.drawable.ic_network_off);
            binding.purchaseOptions.setVisibility(View.VISIBLE);
            binding.purchaseOptions.setText(networkConnected ? R.string.google_play_billing_error : R.string.no_connection);
            binding.purchaseTitle.setText(buildTitle(errorState.isShowUnlock(), errorState.getUnlockPeriod(), errorState.getOfferTimeLeft()));
            binding.purchaseLayout.setVisibility(View.INVISIBLE);
            binding.purchaseHint.setVisibility(View.INVISIBLE);
        });

        purchaseViewModel.getPurchaseState().observe(this, state -> {
            // States can arrive while the fragment is detached, and getString or requireContext
            // would then throw.
            if (!isAdded()) return;

            // A purchased state closes the dialog and draws nothing more.
            if (state.isPurchased()) {
                dismiss();
                return;
            }

            Long concessionOfferTime = state.getOfferTimeLeft();
            String title = buildTitle(state.isShowUnlock(), state.getUnlockPeriod(), concessionOfferTime);
            binding.purchaseTitle.setText(title);

            // A non-null offer time means a concession offer is active. The expiry text and both
            // side markers appear; when it is null, only the side markers are set to GONE.
            if (concessionOfferTime != null) {
                binding.purchaseOfferTime.setVisibility(View.VISIBLE);
                binding.purchaseOfferTime.setText(getString(R.string.concession_offer_expires_in, AppUtils.parseTimeLeftPeriod(requireContext(), concessionOfferTime)));
                binding.purchaseOffLeft.setVisibility(View.VISIBLE);
                binding.purchaseOffRight.setVisibility(View.VISIBLE);
            }
            else {
                binding.purchaseOffLeft.setVisibility(View.GONE);
                binding.purchaseOffRight.setVisibility(View.GONE);
            }

            PurchaseState.Toggle toggle = state.getToggle();
            boolean subscriptions = toggle == PurchaseState.Toggle.SUBSCRIPTIONS;

            // Update button upfront/subscriptions.
            updateViews(toggle);

            // Each state emission replays the 500 ms fade-in and replaces the click listener, so a
            // tap buys the btnOne of the latest state.
            binding.purchaseButtonOne.setAlpha(0f);
            binding.purchaseButtonOne.animate().alpha(1f).setDuration(500).start();
            binding.purchaseButtonOne.setText(getButtonTitle(state.getBtnOne()));
            binding.purchaseButtonOne.setOnClickListener(v -> purchaseViewModel.makePurchase(requireActivity(), state.getBtnOne()));

            // Only subscriptions mode shows a second option; upfront mode removes it and the "or"
            // separator from the layout.
            if (subscriptions) {
                binding.purchaseOr.setVisibility(View.VISIBLE);
                binding.purchaseButtonTwo.setVisibility(View.VISIBLE);
                binding.purchaseButtonTwo.setAlpha(0f);
                binding.purchaseButtonTwo.animate().alpha(1f).setDuration(500).start();
                binding.purchaseButtonTwo.setText(getButtonTitle(state.getBtnTwo()));
                binding.purchaseButtonTwo.setOnClickListener(v -> purchaseViewModel.makePurchase(requireActivity(), state.getBtnTwo()));
            }
            else {
                binding.purchaseOr.setVisibility(View.GONE);
                binding.purchaseButtonTwo.setVisibility(View.GONE);
            }

            binding.purchaseHint.setText(subscriptions ? R.string.cancel_description : R.string.upfront_payment_info);
            binding.purchaseHint.setAlpha(0f);
            binding.purchaseHint.animate().alpha(1f).setDuration(500).start();
        });

        // Taps only ask the view-model for a new toggle; the restyling happens when the resulting
        // state reaches the observer above and it calls updateViews.
        binding.purchaseSubToggle.setOnClickListener(v -> purchaseViewModel.updateState(PurchaseState.Toggle.SUBSCRIPTIONS));
        binding.purchaseUpfrontToggle.setOnClickListener(v -> purchaseViewModel.updateState(PurchaseState.Toggle.UPFRONT));
        // The outcome is handled by activityResultLauncher above.
        binding.purchaseConcessionBtn.setOnClickListener(v -> activityResultLauncher.launch(new Intent(requireContext(), ConcessionActivity.class)));
        binding.purchaseClose.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }

    /**
     * A null purchase type gives "-". For an upfront type, the years text comes first, then four
     * spaces, then the price. Otherwise the price comes first, then a space, then the period
     * string. purchaseInfo itself must be non-null.
     */
    private String getButtonTitle(PurchaseInfo purchaseInfo) {
        PurchaseType purchaseType = purchaseInfo.getPurchaseType();
        if (purchaseType == null) {
            return "-";
        }
        if (purchaseType.isUpfront()) {
            return getString(R.string.upfront_years, purchaseType.getUpfrontYears()) + "    " + purchaseInfo.getPrice();
        }
        return purchaseInfo.getPrice() + " " + getString(purchaseType.getPeriod());
    }

    /**
     * The selected toggle gets white text on the rounded background, and the other gets normal
     * text with no background, so exactly one looks active.
     */
    private void updateViews(PurchaseState.Toggle toggle) {
        boolean subscriptionsSelected = toggle == PurchaseState.Toggle.SUBSCRIPTIONS;
        binding.purchaseSubToggle.setTextColor(ContextCompat.getColor(requireContext(), subscriptionsSelected ? R.color.whiteTextColor : R.color.textColor));
        binding.purchaseSubToggle.setBackground(subscriptionsSelected ? ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_btn) : null);
        binding.purchaseUpfrontToggle.setTextColor(ContextCompat.getColor(requireContext(), subscriptionsSelected ? R.color.textColor : R.color.whiteTextColor));
        binding.purchaseUpfrontToggle.setBackground(subscriptionsSelected ? null : ContextCompat.getDrawable(requireContext(), R.drawable.shape_round_btn));
    }

    /**
     * The checks run in order: a null showUnlock gives an empty title, and a set offer time gives
     * the concession success title whatever the other values are. Only true with a non-null period
     * gives the unlock title. For example, showUnlock true, period null and offer null gives
     * upgrade_to_pro.
     */
    private String buildTitle(Boolean showUnlock, Long unlockPeriod, Long offerTime) {
        if (showUnlock == null) return "";
        else if (offerTime != null) return getString(R.string.concessions_application_success);

        String title = getString(R.string.upgrade_to_pro);
        // Unboxing showUnlock is safe here because null was handled above.
        if (showUnlock && unlockPeriod != null) {
            title = getString(R.string.next_session_unlock, AppUtils.buildTimePeriod(requireContext(), unlockPeriod));
        }

        return title;
    }
}
