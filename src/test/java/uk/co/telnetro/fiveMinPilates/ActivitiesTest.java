/*
 * Robolectric test that visits the app's activities in one pass, in a fixed order. It launches
 * home from a launcher intent and waits for home's view model to hold loaded content. It then
 * opens the screens home starts itself, using the intents home actually sent, and opens the rest
 * from hand-built intents. open sends each intent through a Parcel, sets up the activity and
 * checks that it is not finishing, that it shows content and that it supplies its view model
 * through Hilt. Later steps reuse home's content, so they must run after the load.
 */
package uk.co.telnetro.fiveMinPilates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import uk.co.telnetro.fiveMinPilates.account.AccountActivity;
import uk.co.telnetro.fiveMinPilates.account.AccountViewModel;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionActivity;
import uk.co.telnetro.fiveMinPilates.concession.ConcessionViewModel;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.home.state.HomeState;
import uk.co.telnetro.fiveMinPilates.menu.MenuActivity;
import uk.co.telnetro.fiveMinPilates.menu.MenuViewModel;
import uk.co.telnetro.fiveMinPilates.menu.exercise.ExerciseActivity;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardActivity;
import uk.co.telnetro.fiveMinPilates.onboard.OnboardViewModel;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelActivity;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelViewModel;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.session.SessionActivity;
import uk.co.telnetro.fiveMinPilates.session.SessionViewModel;

/**
 * Every activity of the manifest opens through the real MainApplication and its component with
 * the extras the app itself sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    public void everyActivityOpensWithItsViewModel() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        HomeActivity home = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, HomeActivity.class), HomeViewModel.class);
        HomeViewModel homeModel = new ViewModelProvider(home).get(HomeViewModel.class);
        // Waits, with a limit of 20000, until home publishes a state. A false result means it
        // never did, and the test fails.
        assertTrue(Screens.settle(() -> homeModel.getHomeState().getValue() != null, 20000));
        HomeState content = homeModel.getHomeState().getValue();
        assertTrue(content.isLoaded());

        // Home must have started onboarding by itself at launch; started throws if it did not.
        open(started(home, OnboardActivity.class), OnboardViewModel.class);
        // Tapping the toolbar menu must start MenuActivity, which started then finds.
        home.findViewById(R.id.toolbar_menu).performClick();
        open(started(home, MenuActivity.class), MenuViewModel.class);
        // Takes the first free challenge and the level whose sessions include its next session.
        // get throws if the content has neither, which fails the test.
        Challenge challenge = content.getChallenges().stream().filter(Challenge::isFree).findFirst().get();
        Level level = challenge.getLevels().stream()
                .filter(l -> l.getSessionIds().contains(challenge.getNext().getId())).findFirst().get();
        // Selecting on home must start the session activity that is checked next.
        homeModel.select(home, challenge, challenge.getNext(), level);
        open(started(home, SessionActivity.class), SessionViewModel.class);
        open(new Intent(app, AccountActivity.class), AccountViewModel.class);
        open(new Intent(app, ConcessionActivity.class), ConcessionViewModel.class);
        // Cancel reads the answers home's load handed to ConfigApi.
        open(new Intent(app, CancelActivity.class), CancelViewModel.class);
        // The exercise goes as an extra keyed by the canonical class name. The null model skips
        // the view model checks.
        open(new Intent(app, ExerciseActivity.class).putExtra(ExerciseActivity.class.getCanonicalName(),
                content.getExercises().get(0)), null);
    }

    /** The first intent the activity started for the given class, skipping others (permission requests). */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        // Each call removes one intent from the recorded queue, so intents skipped here are gone
        // for later calls too.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Starts the activity of the intent (sent across a parcel, as the system does) and checks it shows. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A open(Intent sent, Class<? extends ViewModel> model) throws Exception {
        Parcel parcel = Parcel.obtain();
        // Writing and reading back a Parcel puts the extras through real marshalling, so an extra
        // that cannot be parcelled fails here.
        sent.writeToParcel(parcel, 0);
        // After the write the position is at the end, so reading has to start again from 0.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Lets Parcelable extras be rebuilt with the test's class loader.
        intent.setExtrasClassLoader(ActivitiesTest.class.getClassLoader());
        // Throws if the manifest does not declare the component, which fails the test before
        // launch.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);

        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and becoming visible.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle(300);
        String name = type.getSimpleName();
        assertFalse(name, activity.isFinishing());
        // The first child of the content frame is the view the activity set as its content.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(name, root != null && root.isShown());
        if (model != null) {
            // Checks that the activity is wired through Hilt, whose factory supplies its injected
            // view models.
            assertTrue(name, ((ComponentActivity) activity).getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
            assertNotNull(name, new ViewModelProvider((ComponentActivity) activity).get(model));
        }
        return activity;
    }
}
