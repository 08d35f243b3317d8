/*
 * Base for the app's Hilt fragments. It forwards snackbars, dialogs and the notification check to
 * the hosting BaseActivity, and does nothing when the host is another kind of activity or, for
 * dialogs, when the fragment is not added. addFragment places a single child fragment into a
 * container inside this fragment and refuses when that container is already occupied.
 */
package uk.co.telnetro.fiveMinPilates.base;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class BaseFragment extends Hilt_BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setOnClickListener makes the view clickable even with a null listener, so taps on empty
        // areas of the root are consumed and do not reach views underneath.
        view.setOnClickListener(null);
    }

    protected void setTextViewHTML(TextView txtView, String value, @Nullable ClickableSpan onClickHandler) {
        UiUtil.setTextViewHTML(txtView, value, onClickHandler);
    }

    protected void showSnackBar(BaseActivity.Severity severity, String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackBar(severity, message);
        }
    }

    protected void checkNotificationsAllowed() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).checkNotificationsAllowed();
        }
    }

    /**
     * A null message is dropped without showing anything.
     */
    protected void showErrorDialog(String errorMessage) {
        if (errorMessage == null) {
            return;
        }
        if (isAdded() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showErrorDialog(errorMessage);
        }
    }

    protected void showInfoDialog(@Nullable String title, String infoMessage) {
        if (isAdded() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showInfoDialog(title, infoMessage);
        }
    }

    protected void showConfirmDialog(@Nullable String title, String message, String confirmStr, Runnable confirmRun) {
        if (isAdded() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showConfirmDialog(title, message, confirmStr, confirmRun);
        }
    }

    protected boolean addFragment(Fragment fragment, @IdRes int addToId) {
        // Defaults to adding the child to the back stack.
        return addFragment(fragment, addToId, true);
    }

    /**
     * Returns false if the container already holds a fragment or if the add throws; returns true
     * once the add has been committed. commitAllowingStateLoss lets the add proceed after the
     * state is saved.
     */
    protected boolean addFragment(Fragment fragment, @IdRes int addToId, boolean addToBackStack) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment currentFragment = childFragmentManager.findFragmentById(addToId);
        if (currentFragment != null) {
            Logger.w("Only one child fragment allowed. Container should be clear.");
            return false;
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.setCustomAnimations(R.anim.fade_in_medium, R.anim.fade_out_medium, R.anim.fade_in_medium, R.anim.fade_out_medium);
        try {
            transaction.add(addToId, fragment).commitAllowingStateLoss();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
