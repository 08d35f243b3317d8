/*
 * Shows the support screen with two actions: emailing support, and a cancel action whose target
 * depends on whether PurchaseApi reports an active subscription. Hilt sets purchaseApi by field
 * injection.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentSupportBinding;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelActivity;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;

@AndroidEntryPoint
public class SupportFragment extends Hilt_SupportFragment {

    /**
     * Must stay non-private, because SupportFragment_MembersInjector assigns it directly from the
     * same package.
     */
    @Inject
    PurchaseApi purchaseApi;

    FragmentSupportBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSupportBinding.inflate(inflater, container, false);

        binding.supportReport.setOnClickListener(v -> AppUtils.emailSupport(requireContext()));

        binding.supportCancel.setOnClickListener(v -> {
            // With a subscription, the in-app CancelActivity opens. Without one, the browser is
            // sent to the URL from getRedirectUrl.
            if (purchaseApi.getActiveSubscription() != null) {
                startActivity(new Intent(requireContext(), CancelActivity.class));
            } else {
                AppUtils.followToBrowser(
                        requireContext(),
                        purchaseApi.getRedirectUrl()
                );
            }
        });

        return binding.getRoot();
    }
}
