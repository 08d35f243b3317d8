/*
 * Hosts the concession flow on screen by turning each LiveData stream of the shared
 * ConcessionViewModel into UI changes: swapping step fragments, retitling the toolbar, toggling
 * the loading spinner, showing error toasts and finishing. User actions go the other way, and back
 * presses are handed to the model's requestQuit rather than closing the screen directly. Setup
 * ends with enterState, which decides whether the flow starts at all. The quit observer either
 * finishes at once or first asks about notification permission, and onNotificationAllowed then
 * finishes in either case.
 */
package uk.co.telnetro.fiveMinPilates.concession;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.concession.fragments.ConcessionEnterFragment;
import uk.co.telnetro.fiveMinPilates.concession.fragments.ConcessionFreeFragment;
import uk.co.telnetro.fiveMinPilates.concession.fragments.ConcessionOptionsFragment;
import uk.co.telnetro.fiveMinPilates.concession.fragments.ConcessionSubFragment;
import uk.co.telnetro.fiveMinPilates.concession.state.ConcessionFreeState;
import uk.co.telnetro.fiveMinPilates.databinding.ActivityConcessionBinding;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class ConcessionActivity extends Hilt_ConcessionActivity {

    public final static int CONCESSION_APP_APPLIED = 44;
    public final static int CONCESSION_FREE_APPLIED = 46;

    ConcessionViewModel viewModel;
    ActivityConcessionBinding binding;

    @Override
    protected int navigateId() {
        return R.id.concession_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConcessionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSnackBar(binding.getRoot()); // init the snack bar
        binding.toolbarTitle.setText(getString(R.string.concessions));
        UiUtil.styleRefresh(binding.concessionLoading);
        // The swipe-refresh view serves only as a spinner driven by loadingState; disabling it
        // keeps user gestures from starting a refresh.
        binding.concessionLoading.setEnabled(false);
        // Toolbar back goes through the overridden onBackPressed, so it follows the same
        // requestQuit rules as the system back key.
        binding.toolbarBack.setOnClickListener(view -> this.onBackPressed());
        viewModel = new ViewModelProvider(this).get(ConcessionViewModel.class);
        viewModel.getLoadingState().observe(this, state ->
                binding.concessionLoading.setRefreshing(state.isLoading()));
        viewModel.getQuitState().observe(this, state -> {
            // Null is skipped, and a quit state with neither flag set does nothing here.
            if (state == null) return;
            if (state.isQuit()) {
                finish();
            } else if (state.isScheduleNotifications()) {
                checkNotificationsAllowed();
            }
        });
        // FINISH has no case here, so after a successful submit the current fragment stays and the
        // toolbar title comes from the APPLIED branch of the free-state observer.
        viewModel.getViewState().observe(this, state -> {
            switch (state) {
                case OPTIONS:
                    binding.toolbarTitle.setText(getString(R.string.low_income_options_title));
                    placeFragment(new ConcessionOptionsFragment());
                    break;
                case REQUIREMENT:
                    binding.toolbarTitle.setText(getString(R.string.low_income_options_title));
                    placeFragment(new ConcessionEnterFragment());
                    break;
                case CONCESSION:
                    binding.toolbarTitle.setText(getString(R.string.concessions_application));
                    placeFragment(new ConcessionSubFragment());
                    break;
                case FREE_OFFER:
                    binding.toolbarTitle.setText(getString(R.string.concession_free));
                    placeFragment(new ConcessionFreeFragment());
                    break;
            }
        });
        // For FREE_OFFER this runs after the view-state observer, because proceed sets the view
        // state before the free step, so the step title replaces the one set there.
        viewModel.getConcessionFreeState().observe(this, state -> {
            if (state == null) return;
            final ConcessionFreeState.State freeStep = state.getState();
            switch (freeStep) {
                case PRE_APPLY:
                    binding.toolbarTitle.setText(getString(R.string.concession_free));
                    break;
                case APPLIED:
                    binding.toolbarTitle.setText(getString(R.string.complete));
                    break;
                // Every other step, such as EMAIL or BENEFITS, shows a counter: the position plus
                // one and a fixed total of 4 fill the format string, so a step at position 2
                // passes the arguments 3 and 4.
                default:
                    StringBuilder buffer = new StringBuilder();
                    buffer.append(getString(R.string.concession_free)).append(" ")
                            .append(getString(
                                    R.string.concession_free_stage,
                                    freeStep.getPosition() + 1,
                                    4)
                            );
                    binding.toolbarTitle.setText(buffer.toString());
                    break;
            }
        });
        viewModel.getErrorState().observe(this, state -> {
            // showError pushes each error followed by null, so the null half of that pair, and any
            // later redelivery of it, is dropped here.
            if (state == null) return;
            // A default error shows the generic submit-failed text; otherwise the message carried
            // by the state is shown.
            final String message =  state.isDefault() ?
                    getString(R.string.concession_failed_submit) :
                    state.getError();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        });
        // Called last so every observer is registered before the first state is emitted; the model
        // either quits at once or posts OPTIONS.
        viewModel.enterState(this);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly: the model ignores it while loading, steps back
        // to OPTIONS, or emits a quit state.
        viewModel.requestQuit();
    }

    @Override
    protected void onNotificationAllowed(boolean allowed) {
        // Reminders are scheduled only when permission is granted, but the activity finishes
        // either way.
        if (allowed) {
            viewModel.scheduleConcessionReminders();
        } else {
            Logger.w("Notification Permission is not allowed.");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("Concession activity destroyed.");
    }
}
