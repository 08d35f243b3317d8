/*
 * Shows the end-of-session upgrade dialog for the EndUpgradeState passed in through the arguments.
 * onCreate hands that state to a PurchaseViewModel scoped to this fragment, which connects
 * billing. onCreateView observes three streams from it: loading, errors and the offer state, and
 * lays the screen out to match the offer's page state. A purchased offer, or any dismissal, tells
 * the activity-wide SessionViewModel to finish the session. A plan toggle goes back to the view
 * model, which posts a new offer state, so the offer observer runs again and rebinds the view.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentPurchaseUpgradeBinding;
import uk.co.telnetro.fiveMinPilates.purchase.entity.PurchaseInfo;
import uk.co.telnetro.fiveMinPilates.session.SessionViewModel;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradePageState;
import uk.co.telnetro.fiveMinPilates.session.state.end.EndUpgradeState;
import uk.co.telnetro.fiveMinPilates.ui.toggle.UpgradeToggle;
import uk.co.telnetro.fiveMinPilates.ui.toggle.UpgradeToggleView;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

@AndroidEntryPoint
public class PurchaseUpgradeFragment extends Hilt_PurchaseUpgradeFragment implements UpgradeToggleView.OnUpgradeToggleChanged {

    /**
     * Arguments key for the parcelled EndUpgradeState; newInstance writes it and onCreate reads it
     * back.
     */
    private static final String UPGRADE_STATE = "uk.co.telnetro.fiveMinPilates.upgrade.state";

    FragmentPurchaseUpgradeBinding binding;

    PurchaseViewModel purchaseViewModel;
    SessionViewModel sessionViewModel;

    /**
     * Passing the state through arguments rather than a field means it is kept when the fragment
     * is recreated, so onCreate can always read it.
     */
    public static PurchaseUpgradeFragment newInstance(EndUpgradeState endUpgradeState) {
        PurchaseUpgradeFragment fragment = new PurchaseUpgradeFragment();
        Bundle args = new Bundle();
        args.putParcelable(UPGRADE_STATE, endUpgradeState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_FiveMinPilates);

        // The purchase view model lives as long as this fragment, while the session view model is
        // taken from the activity, so finishSession reaches state shared with the rest of the
        // session screens.
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        sessionViewModel = new ViewModelProvider(requireActivity()).get(SessionViewModel.class);

        final EndUpgradeState upgradeState = getArguments().getParcelable(UPGRADE_STATE);
        // If a connection is already loading or open, connect only stores the state and opens no
        // second billing connection.
        purchaseViewModel.connect(upgradeState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragmentPurchaseUpgradeBinding.inflate(inflater, container, false);

        // Disabling the refresh layout stops the user from pulling it, so it only shows progress
        // driven by setRefreshing below.
        binding.purchaseUpgradeLoading.setEnabled(false);
        UiUtil.styleRefresh(binding.purchaseUpgradeLoading);

        binding.purchaseUpgradeClose.setOnClickListener(view -> dismiss());

        purchaseViewModel.getPurchaseLoadingState().observe(this, loading -> {
            // A null loading value counts as not loading.
            final boolean isLoading = loading != null && loading;
            binding.purchaseUpgradeLoading.setRefreshing(isLoading);
            // While loading, the purchase button is disabled and faded to 0.4 alpha so a second
            // purchase cannot start mid-flow. It returns to full opacity once loading clears.
            binding.purchaseUpgradeBtn.setEnabled(! isLoading);
            binding.purchaseUpgradeBtn.animate().alpha(isLoading ? 0.4f : 1).start();
        });

        purchaseViewModel.getErrorState().observe(this, errorState -> {
            if (errorState == null) { return; }
            // The message depends on connectivity at the time of the error: online shows the
            // billing error, offline shows the no-connection text.
            final boolean networkConnected = AppUtils.isNetworkConnected(requireContext());
            Toast.makeText(requireContext(), networkConnected
                    ? R.string.google_play_billing_error
                    : R.string.no_connection, Toast.LENGTH_SHORT).show();
        });

        purchaseViewModel.getPurchaseOfferState().observe(this, offerState -> {
            if (offerState == null) { return; }
            // The purchased flag comes from the view model's acknowledge callback; once set, the
            // session ends and none of the layout below is applied.
            if (offerState.isPurchased()) {
                sessionViewModel.finishSession();
                return;
            }
            final PurchaseInfo offerPurchaseInfo = offerState.getButtonInfo();
            // The highlight is shown by default and hidden again only by the DEFAULT_OFFER and
            // special-offer cases.
            binding.purchaseUpgradeHighlight.setVisibility(View.VISIBLE);
            final EndUpgradePageState pageState = offerState.getPageState();

            // This observer runs again on every new offer state, such as after a toggle change.
            // The button listener is rebound each time, so it always buys the PurchaseInfo of the
            // latest state.
            switch (pageState) {
                case TRIAL_7_DAYS:
                    binding.purchaseUpgradeTitle.setText(R.string.try_everything_free);
                    binding.purchaseUpgradeHighlight.setText(getString(R.string.seven_days_free, offerPurchaseInfo.getPrice()));
                    binding.purchaseUpgradeBtn.setText(R.string.get_seven_days_free);
                    binding.purchaseUpgradeBtn.setOnClickListener(view -> purchaseViewModel
                            .makePurchase(requireActivity(), offerPurchaseInfo));
                    break;
                case TRIAL_FINAL:
                    binding.purchaseUpgradeTitle.setText(R.string.free_trial_offer_expires);
                    binding.purchaseUpgradeImage.setVisibility(View.GONE);
                    binding.purchaseUpgradeAnimation.setVisibility(View.VISIBLE);
                    binding.purchaseUpgradeDescription.setText(R.string.trial_last_chance_info);
                    binding.purchaseUpgradeDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    binding.purchaseUpgradeHighlight.setText(R.string.trial_cancel_and_enjoy);
                    binding.purchaseUpgradeLoseBtn.setVisibility(View.VISIBLE);
                    // Declining the last-chance trial ends the session without buying.
                    binding.purchaseUpgradeLoseBtn.setOnClickListener(view -> sessionViewModel.finishSession());
                    binding.purchaseUpgradeBtn.setText(R.string.get_seven_days_free);
                    binding.purchaseUpgradeBtn.setOnClickListener(view -> purchaseViewModel
                            .makePurchase(requireActivity(), offerPurchaseInfo));
                    break;
                case DEFAULT_OFFER:
                    binding.purchaseUpgradeHighlight.setVisibility(View.GONE);
                    binding.purchaseUpgradeToggle.setVisibility(View.VISIBLE);
                    // Passing this as the listener routes toggle changes to onChanged, which feeds
                    // updateUpgradeToggle and brings a fresh offer state back here.
                    binding.purchaseUpgradeToggle.config(offerState.getPrice(PurchaseType.ANNUAL_SUBSCRIPTION),
                            offerState.getPrice(PurchaseType.MONTHLY_SUBSCRIPTION), this);
                    binding.purchaseUpgradeBtn.setText(R.string.upgrade_to_pro);
                    binding.purchaseUpgradeBtn.setOnClickListener(view -> purchaseViewModel
                            .makePurchase(requireActivity(), offerPurchaseInfo));
                    break;
                case SPECIAL_ANNUAL:
                case SPECIAL_MONTHLY:
                    binding.purchaseUpgradeOffer.setVisibility(View.VISIBLE);
                    binding.purchaseUpgradeOfferOff.setVisibility(View.VISIBLE);
                    binding.purchaseUpgradeOfferOnly.setVisibility(View.VISIBLE);
                    // Both special cases share one layout and differ only in the period string,
                    // which is formatted with the offer's price.
                    binding.purchaseUpgradeOfferOnly.setText(getString(pageState == EndUpgradePageState.SPECIAL_ANNUAL
                            ? R.string.upgrade_offer_only_a_year
                            : R.string.upgrade_offer_only_a_month, offerPurchaseInfo.getPrice()));
                    binding.purchaseUpgradeHighlight.setVisibility(View.GONE);
                    binding.purchaseUpgradeBtn.setText(R.string.get_pro_at_half_price);
                    binding.purchaseUpgradeBtn.setOnClickListener(view -> purchaseViewModel
                            .makePurchase(requireActivity(), offerPurchaseInfo));
                    break;
                // Any other page state leaves the layout as inflated.
                default:
                    break;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onChanged(final UpgradeToggle state) {
        purchaseViewModel.updateUpgradeToggle(state);
    }

    /**
     * Every dismissal ends the session, including the close button and the system back press.
     */
    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        sessionViewModel.finishSession();
    }
}
