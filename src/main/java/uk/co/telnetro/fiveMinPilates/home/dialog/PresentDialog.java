/*
 * Shows one child screen inside a non-cancelable, untitled dialog styled with the app theme,
 * choosing the screen from a PresentType carried in the fragment arguments. present() stores the
 * type in a Bundle and shows the dialog under the tag "present", and close() looks up that same
 * tag to dismiss it. onCreate reads the type back, falling back to WHATS_FREE when there are no
 * arguments. onCreateView then places the matching child fragment into the dialog's container with
 * fade animations.
 */
package uk.co.telnetro.fiveMinPilates.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.databinding.DialogPresentBinding;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.AllowNotificationsFragment;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardSlidesFragment;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class PresentDialog extends DialogFragment {

    @Nullable
    DialogPresentBinding binding;
    PresentType presentType;

    public static void present(FragmentActivity activity, PresentType presentType) {

        PresentDialog dialog = new PresentDialog();

        Bundle bundle = new Bundle();
        // The key is the canonical name of PresentType, and onCreate reads it with the same
        // expression, so the two must stay identical.
        bundle.putSerializable(PresentType.class.getCanonicalName(), presentType);

        dialog.setArguments(bundle);
        // The tag "present" is what close() searches for, so changing it here means changing it
        // there too.
        dialog.show(activity.getSupportFragmentManager(), "present");
    }

    public static void close(FragmentActivity fragmentActivity) {

        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("present");

        // If nothing is registered under the tag, or a fragment of another type holds it, the call
        // only logs a warning.
        if (fragment instanceof PresentDialog) {
            ((PresentDialog) fragment).dismiss();
        } else {
            Logger.w("Present dialog close has been ignored.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_FiveMinPilates);
        // Back presses and outside touches do not dismiss the dialog, so it stays until close() or
        // dismiss() is called.
        setCancelable(false);

        if (getArguments() != null) {
            presentType = (PresentType) getArguments().getSerializable(PresentType.class.getCanonicalName());
        } else {
            presentType = PresentType.WHATS_FREE;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DialogPresentBinding.inflate(inflater, container, false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The same fade pair serves enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(R.anim.fade_in_medium, R.anim.fade_out_medium, R.anim.fade_in_medium, R.anim.fade_out_medium);

        try {
            // An exception here, including the IllegalStateException from getLocalFragment for an
            // unsupported type, is only printed, and the dialog still shows with an empty
            // container.
            transaction.replace(R.id.dialog_present_container, getLocalFragment()).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * Maps WHATS_FREE to the onboarding slides created with true and ALLOW_NOTIFICATIONS to the
     * notification prompt, and throws for any other value.
     */
    private Fragment getLocalFragment() {

        if (presentType == PresentType.WHATS_FREE) {
            return OnboardSlidesFragment.instance(true);

        } else if (presentType == PresentType.ALLOW_NOTIFICATIONS) {
            return new AllowNotificationsFragment();

        } else {
            throw new IllegalStateException("Present type is not supported: " + presentType.name());
        }
    }
}
