/*
 * Runs a workout session screen. It reads a master, a session and an optional level from its
 * launch Intent and sets the first toolbar title. It then hands all three to SessionViewModel and
 * reacts to the model's LiveData by swapping fragments and updating the toolbar. The back arrow
 * and system back only ask the model to finish. The activity closes itself when the model's state
 * becomes FINISH. The screen is kept on for the activity's lifetime.
 */
package uk.co.telnetro.fiveMinPilates.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.databinding.ActivitySessionBinding;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardSlidesFragment;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Daily;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.session.fragments.EndFragment;
import uk.co.telnetro.fiveMinPilates.session.fragments.ReviewFragment;
import uk.co.telnetro.fiveMinPilates.session.fragments.SessionFragment;
import uk.co.telnetro.fiveMinPilates.session.state.SessionState;
import uk.co.telnetro.fiveMinPilates.session.state.end.RateState;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class SessionActivity extends Hilt_SessionActivity {

    ActivitySessionBinding binding;

    SessionViewModel sessionViewModel;

    @Inject
    ConfigApi configApi;

    @Inject
    LocaleApi localeApi;

    private static final String MASTER = "uk.co.telnetro.fiveMinPilates.master";
    private static final String LEVEL = "uk.co.telnetro.fiveMinPilates.level";
    private static final String SESSION = "uk.co.telnetro.fiveMinPilates.session";

    /**
     * Packs the three models as parcelable extras under the keys onCreate reads back. Level may be
     * null; onCreate does not require it.
     */
    public static void startSession(Context context, Master master, Session session, Level level) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.setExtrasClassLoader(Master.class.getClassLoader());
        intent.setExtrasClassLoader(Session.class.getClassLoader());
        intent.putExtra(MASTER, master);
        intent.putExtra(LEVEL, level);
        intent.putExtra(SESSION, session);
        context.startActivity(intent);
    }

    @Override
    protected int navigateId() {
        return R.id.session_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake during exercises; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivitySessionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initSnackBar(binding.getRoot());
        Intent intent = getIntent();
        // With no Intent there is no session data, so the activity ends before any view model
        // setup.
        if (intent == null) {
            finish();
            return;
        }
        intent.setExtrasClassLoader(Level.class.getClassLoader());
        intent.setExtrasClassLoader(Session.class.getClassLoader());
        Master master = intent.getParcelableExtra(MASTER);
        Session session = intent.getParcelableExtra(SESSION);
        // Master and session are required for the title and for init. Level is not checked and
        // reaches init as it is.
        if (master == null || session == null) {
            Logger.e("Sever issue occurred. No session data.");
            finish();
            return;
        }
        // Daily masters show the session's date: getDailyTime is read as epoch milliseconds and
        // formatted in the locale from LocaleApi. Other masters show the day string filled in with
        // the session's day number.
        if (master instanceof Daily) {
            Locale locale = localeApi.getLocaleSupport().getLocale();
            Calendar sessionCal = Calendar.getInstance();
            sessionCal.setTimeInMillis(session.getDailyTime());
            binding.toolbarTitle.setText(UiUtil.formatDaily(sessionCal, locale));
        } else {
            binding.toolbarTitle.setText(getString(R.string.day, session.getDay()));
        }
        // The loading indicator is styled but disabled, so the user cannot pull to refresh. Only
        // the loading-state observer turns it on and off.
        UiUtil.styleRefresh(binding.sessionLoading);
        binding.sessionLoading.setEnabled(false);

        // The view model survives activity recreation, but init is called again on every onCreate.
        sessionViewModel = new ViewModelProvider(this).get(SessionViewModel.class);

        Level level = intent.getParcelableExtra(LEVEL);
        sessionViewModel.init(master, session, level);

        // The arrow does not close the screen directly; it leaves the choice to the view model.
        binding.toolbarBack.setOnClickListener(view -> sessionViewModel.requestFinish());

        sessionViewModel.getLoadingState().observe(this, state -> binding.sessionLoading.setRefreshing(state.isLoading()));

        sessionViewModel.getEndState().observe(this, state -> {
            if (state == null) return;
            RateState rate = state.getRate();
            // The back arrow is hidden only while a rating is wanted but not yet given. For
            // example, shouldRate true and rated false gives GONE; any other mix gives VISIBLE.
            binding.toolbarBack.setVisibility(rate.isShouldRate() && !rate.isRated() ? View.GONE : View.VISIBLE);
        });

        sessionViewModel.getEndUpgradeState().observe(this, state -> {
            // Null states and states with show false do nothing. Only states marked as shown open
            // the purchase upgrade.
            if (state == null || !state.isShow()) return;
            showPurchaseUpgrade(state);
        });

        sessionViewModel.getSessionState().observe(this, state -> {
            if (state == null) return;
            // The current fragment is checked in each branch, so a repeated state keeps the
            // fragment it already has instead of replacing it.
            Fragment frag = findCurrentFragment();

            // The title resource is applied first. The SESSION branch, and END, which clears it,
            // can then overwrite it in the same pass.
            Integer title = state.getTitle();
            if (title != null) binding.toolbarTitle.setText(title);

            SessionState.State curr = state.getState();
            if (curr == SessionState.State.SESSION) {
                if (!(frag instanceof SessionFragment)) placeFragment(new SessionFragment());
                Exercise exercise = state.getExercise();
                Exercise nextExercise = state.getNextExercise();
                if (exercise != null) {
                    boolean isRest = exercise.isRest();
                    binding.toolbarNext.setVisibility(isRest ? View.VISIBLE : View.GONE);
                    // During a rest the title names the coming exercise. For example, a rest
                    // followed by a plank shows the plank's title. With no next exercise, the
                    // rest's own title is shown.
                    String name = isRest && nextExercise != null ? nextExercise.getTitle() : exercise.getTitle();
                    binding.toolbarTitle.setText(name);
                } else {
                    // With no exercise, the title is cleared and the next button becomes INVISIBLE
                    // rather than GONE, so it still takes up its layout space.
                    binding.toolbarTitle.setText(null);
                    binding.toolbarNext.setVisibility(View.INVISIBLE);
                }
            } else if (curr == SessionState.State.END) {
                if (!(frag instanceof EndFragment)) placeFragment(new EndFragment());
                binding.toolbarTitle.setText(null);
            } else if (curr == SessionState.State.WHATS_FREE) {
                // WHATS_FREE reuses the onboarding slides fragment inside this activity.
                if (!(frag instanceof OnboardSlidesFragment)) placeFragment(new OnboardSlidesFragment());
            } else if (curr == SessionState.State.REVIEW) {
                if (!(frag instanceof ReviewFragment)) placeFragment(new ReviewFragment());
            } else if (curr == SessionState.State.FINISH) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        sessionViewModel.requestFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Logger.i("Session Activity Destroyed.");
    }
}
