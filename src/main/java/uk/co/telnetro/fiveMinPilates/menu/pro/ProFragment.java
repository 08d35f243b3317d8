/*
 * Renders the plan status screen by observing four LiveData streams from ProViewModel: loading,
 * billing error, plan state and quit. onCreate gets the fragment-scoped view model and calls
 * connect. The isStopped flag makes onStart call refresh only when the fragment comes back from a
 * stop, not on the first start. Each observer returns early when the fragment is not added. The
 * plan-state observer fills the view for a free plan, a subscription, or an upfront plan with an
 * end date, and otherwise hides the active block.
 */
package uk.co.telnetro.fiveMinPilates.menu.pro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.base.BaseActivity;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentProBinding;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelActivity;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
public class ProFragment extends Hilt_ProFragment
{
    @Inject
    PurchaseApi purchaseApi;

    /**
     * Set in onStop and cleared in onStart, so it is true only between a stop and the next start.
     */
    private boolean isStopped = false;
    FragmentProBinding binding;
    ProViewModel proViewModel;

    @Override
    public void onStop()
    {
        super.onStop();
        this.isStopped = true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // On the first start, connect in onCreate has already begun loading, so refresh runs only
        // after a real stop.
        if(isStopped)
        {
            proViewModel.refresh();
        }
        isStopped = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A ViewModelProvider tied to this fragment keeps the same ProViewModel across
        // configuration changes.
        this.proViewModel = new ViewModelProvider(this).get(ProViewModel.class);
        this.proViewModel.connect();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = FragmentProBinding.inflate(inflater, container, false);
        UiUtil.styleRefresh(binding.proLoading);
        // Disabling the layout blocks the user's pull-to-refresh gesture, so the spinner is driven
        // only by the loading state.
        binding.proLoading.setEnabled(false);

        proViewModel.getLoadingState().observe(getViewLifecycleOwner(), isLoading -> {
            if(!isAdded())
            {
                return;
            }
            binding.proLoading.setRefreshing(isLoading);
        });

        proViewModel.getGooglePlayError().observe(getViewLifecycleOwner(), error -> {
            if(!isAdded())
            {
                return;
            }

            binding.proErrorBlock.setVisibility(View.VISIBLE);
            // When there is no network, the offline icon and the no-connection text are shown;
            // otherwise the Google Play billing error is shown.
            boolean isNetworkConnected = AppUtils.isNetworkConnected(requireContext());
            binding.proError.setImageResource(isNetworkConnected ? R.drawable.ic_error : R.drawable.ic_network_off);
            binding.proErrorMessage.setText(isNetworkConnected ? R.string.google_play_billing_error : R.string.no_connection);
            // The plan and status blocks are hidden, so only the error block stays visible.
            binding.proPlanBlock.setVisibility(View.GONE);
            binding.proPlanInfo.setVisibility(View.GONE);
            binding.proActiveBlock.setVisibility(View.GONE);
        });

        proViewModel.getProState().observe(getViewLifecycleOwner(), proState -> {
            if(!isAdded())
            {
                return;
            }

            // A free state needs no product ID. The two 30s are format arguments for the
            // free_important string.
            if(proState.isFree())
            {
                binding.proType.setVisibility(View.VISIBLE);
                binding.proPlanType.setText(getString(R.string.free));
                binding.proPlanInfo.setText(getString(R.string.free_important, 30, 30));
            } else if(proState.getProductId() != null)
            {
                PurchaseType purchaseType = PurchaseType.with(proState.getProductId());
                boolean isUpfront = purchaseType.isUpfront();

                binding.proType.setVisibility(View.VISIBLE);
                binding.proPlanType.setText(purchaseType.getType(requireContext()));
                // Upfront plans show one fixed info string instead of the purchase type's own info
                // text.
                binding.proPlanInfo.setText(isUpfront ? getString(R.string.upfront_plan_info) : purchaseType.getInfo(requireContext()));

                boolean isActive = proState.isActive();
                if(purchaseType.isSub())
                {
                    binding.proActiveBlock.setVisibility(View.VISIBLE);
                    binding.proStatus.setText(getString(R.string.subscription_status, getString(isActive ? R.string.pro_active : R.string.pro_cancelled)));
                    // The cancel link appears only for an active subscription whose record is
                    // local.
                    binding.proCancel.setVisibility(isActive && proState.isLocal() ? View.VISIBLE : View.GONE);
                    // Underline is added with OR, so the existing paint flags are kept.
                    binding.proCancel.setPaintFlags(binding.proCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    binding.proCancel.setOnClickListener(view -> {
                        // With an active subscription the in-app CancelActivity opens; otherwise
                        // the purchase API's redirect URL opens in a browser.
                        if(purchaseApi.getActiveSubscription() != null)
                        {
                            Intent cancelIntent = new Intent(requireContext(), CancelActivity.class);
                            startActivity(cancelIntent);
                        } else
                        {
                            AppUtils.followToBrowser(requireContext(), purchaseApi.getRedirectUrl());
                        }
                    });

                    if(purchaseType.isConcession())
                    {
                        binding.proConcessionInfo.setVisibility(View.VISIBLE);
                        // Concession subscriptions show a note whose clickable span opens an email
                        // to support.
                        setTextViewHTML(binding.proConcessionInfo, getString(R.string.concession_important), new ClickableSpan()
                        {
                            @Override
                            public void onClick(@NonNull View view)
                            {
                                AppUtils.emailSupport(ProFragment.this.requireContext());
                            }
                        });
                    } else
                    {
                        binding.proConcessionInfo.setVisibility(View.GONE);
                    }

                } else if(isUpfront && proState.getEndDate() != null)
                {
                    binding.proActiveBlock.setVisibility(View.VISIBLE);
                    binding.proCancel.setVisibility(View.GONE);
                    binding.proStatus.setText(getString(R.string.upfront_expires, proState.getEndDate()));
                } else
                {
                    binding.proActiveBlock.setVisibility(View.GONE);
                }
            }
        });

        proViewModel.getQuitState().observe(getViewLifecycleOwner(), quit -> {
            // Quit acts only on true, while the fragment is added and hosted by a BaseActivity. It
            // goes back, then calls showPurchase(false) on that activity.
            if(quit != null && quit && isAdded() && getActivity() != null && getActivity() instanceof BaseActivity)
            {
                getActivity().onBackPressed();
                ((BaseActivity) getActivity()).showPurchase(false);
            }
        });

        return binding.getRoot();
    }
}
