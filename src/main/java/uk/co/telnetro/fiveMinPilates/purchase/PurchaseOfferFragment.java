/*
 * Shows a single offer from a fragment-scoped PurchaseViewModel, with a pager of pages that
 * advances on a timer. The purchase state either sets the offer price text and buy button or
 * closes the screen when purchased or no offer exists. Errors only raise a toast. A Handler posts
 * the slide runnable, each page selection re-posts it, and onDestroy removes it. Any dismissal
 * asks the activity-scoped HomeViewModel to present the WHATS_FREE item.
 */
package uk.co.telnetro.fiveMinPilates.purchase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentPurchaseOfferBinding;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.dialog.PresentType;
import uk.co.telnetro.fiveMinPilates.purchase.adapter.PurchaseOfferPageAdapter;
import uk.co.telnetro.fiveMinPilates.purchase.entity.PurchaseInfo;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

@AndroidEntryPoint
public class PurchaseOfferFragment extends Hilt_PurchaseOfferFragment {

    /**
     * Milliseconds a page stays before the pager advances.
     */
    private static final long AUTO_SLIDE_DELAY = 3000;

    FragmentPurchaseOfferBinding binding;

    PurchaseViewModel purchaseViewModel;
    HomeViewModel homeViewModel;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private final Handler autoSlideHandler = new Handler();
    /**
     * Moves one page forward and wraps after the last. With 3 pages, item 2 goes to 0 and item 0
     * goes to 1. Later slides come from onPageSelected posting this again.
     */
    private final Runnable autoSlideRunnable = () -> {

        if (binding == null) return;

        ViewPager pager = binding.purchaseOfferPager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) return;

        int currentItem = pager.getCurrentItem();
        pager.setCurrentItem(currentItem == adapter.getCount() - 1 ? 0 : currentItem + 1);
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the app theme without a title in place of the default dialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_FiveMinPilates);

        // The home view-model is taken from the activity so the WHATS_FREE request reaches the
        // screen underneath. The purchase view-model belongs to this fragment only.
        homeViewModel     = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        purchaseViewModel.connect(false, true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPurchaseOfferBinding.inflate(inflater, container, false);

        // User swipes are disabled; the refresh layout serves only as a spinner driven by the
        // loading state, and null counts as not loading.
        binding.purchaseOfferLoading.setEnabled(false);
        UiUtil.styleRefresh(binding.purchaseOfferLoading);

        purchaseViewModel.getPurchaseLoadingState().observe(this, b -> binding.purchaseOfferLoading.setRefreshing(b != null && b));

        // Unlike the purchase dialog, errors leave the offer visible and show a short toast chosen
        // by connectivity.
        purchaseViewModel.getErrorState().observe(this, errorState -> {
            if (errorState == null) return;

            boolean networkConnected = AppUtils.isNetworkConnected(requireContext());
            Toast.makeText(requireContext(), networkConnected ? R.string.google_play_billing_error : R.string.no_connection, Toast.LENGTH_SHORT).show();
        });

        purchaseViewModel.getPurchaseState().observe(this, state -> {
            if (!isAdded()) return;

            PurchaseInfo offer = state.getOffer();
            // Nothing here can be bought once purchased or when no offer exists, so the screen
            // closes.
            if (state.isPurchased() || offer == null) {
                dismiss();
                return;
            }

            binding.purchaseOfferHighlight.setText(getString(R.string.offer_7_days_free_annual, offer.getPrice()));

            // The listener captures this state's offer, and each new state replaces it.
            binding.purchaseOfferBtn.setOnClickListener(v -> purchaseViewModel.makePurchase(requireActivity(), offer));
        });

        PagerAdapter pagerAdapter = new PurchaseOfferPageAdapter(requireContext());
        binding.purchaseOfferPager.setAdapter(pagerAdapter);
        // The indicator is attached after the adapter is set so it can read the page count.
        binding.purchaseOfferIndicator.setViewPager(binding.purchaseOfferPager);
        binding.purchaseOfferClose.setOnClickListener(v -> dismiss());
        binding.purchaseOfferPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                triggerAutoSlide();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Schedules the first slide; the rest follow through onPageSelected.
        triggerAutoSlide();

        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether closed, purchased or closed for lack of an offer.
        homeViewModel.present(PresentType.WHATS_FREE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending slide so the runnable does not fire after the fragment is destroyed.
        autoSlideHandler.removeCallbacks(autoSlideRunnable);
    }

    /**
     * Removing before posting keeps at most one slide pending, so manual swipes restart the
     * 3-second wait instead of stacking callbacks.
     */
    private void triggerAutoSlide() {
        autoSlideHandler.removeCallbacks(autoSlideRunnable);
        autoSlideHandler.postDelayed(autoSlideRunnable, AUTO_SLIDE_DELAY);
    }
}
