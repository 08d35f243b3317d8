/*
 * Drives the menu screen under Robolectric, mostly end to end. Each flow test builds HomeActivity,
 * clicks its menu button and builds the MenuActivity from the intent that click started. It then
 * opens entries by their visible text and checks the fragment, stored settings or started intents
 * that follow. The helpers share one pattern: perform an action, then let Screens.settle wait
 * until a condition holds or its millisecond timeout runs out. The last two tests call
 * MenuViewModel and LocaleApiImpl directly to check how sections are built and which locale is
 * marked selected.
 */
package uk.co.telnetro.fiveMinPilates.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.telnetro.fiveMinPilates.Screens.provided;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.Screens;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApiImpl;
import uk.co.telnetro.fiveMinPilates.api.locale.LocalePack;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleSupport;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseType;
import uk.co.telnetro.fiveMinPilates.api.room.entities.PurchaseRecord;
import uk.co.telnetro.fiveMinPilates.home.HomeActivity;
import uk.co.telnetro.fiveMinPilates.home.HomeViewModel;
import uk.co.telnetro.fiveMinPilates.menu.entity.ExerciseRatio;
import uk.co.telnetro.fiveMinPilates.menu.entity.MenuSection;
import uk.co.telnetro.fiveMinPilates.menu.entity.MenuType;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;
import uk.co.telnetro.fiveMinPilates.menu.exercise.ExerciseActivity;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardSlidesFragment;
import uk.co.telnetro.fiveMinPilates.purchase.cancel.CancelActivity;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;
import uk.co.telnetro.fiveMinPilates.repositories.purchase.PurchaseRepository;
import uk.co.telnetro.fiveMinPilates.session.SessionActivity;
import uk.co.telnetro.fiveMinPilates.session.SessionViewModel;
import uk.co.telnetro.fiveMinPilates.utils.LogCollector;

/**
 * The menu jobs, opened from home's menu button through the real MainApplication and its
 * component, then the section and locale-list rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    /**
     * Set by openMenu. The settings test later uses it to reach the HomeViewModel and to read the
     * SessionActivity intent that home starts.
     */
    private HomeActivity home;

    /**
     * The menu list must show every MenuType title except DEBUG, and What's free must open the
     * onboarding slides, with back returning to the bare list.
     */
    @Test
    public void menuOpensFromHomeWithItsSectionsAndWhatsFreeSlides() {
        // Expected titles are collected in MenuType order, but both sides become sets, so row
        // order and repeated rows do not affect the check.
        MenuActivity menu = openMenu();
        List<String> expected = new ArrayList<>();
        for (MenuType type : MenuType.values()) {
            if (type != MenuType.DEBUG) expected.add(type.getTitle(menu));
        }
        assertEquals(new HashSet<>(expected), new HashSet<>(Screens.texts(menu.binding.menuList)));

        // open also asserts that the toolbar title switched to the entry, so a misrouted click
        // fails here.
        open(menu, R.string.whats_free);
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.menu_container) instanceof OnboardSlidesFragment);
        assertEquals(menu.getString(R.string.whats_free), menu.binding.toolbarTitle.getText().toString());
        // Back must pop the fragment, leave menu_container empty and restore the plain menu title.
        menu.binding.toolbarBack.performClick();
        Screens.settle(100);
        assertNull(menu.getSupportFragmentManager().findFragmentById(R.id.menu_container));
        assertEquals(menu.getString(R.string.menu), menu.binding.toolbarTitle.getText().toString());
    }

    /**
     * Settings written through the menu must reach ConfigApi and change the exercise time of the
     * next session that plays.
     */
    @Test
    public void settingsAreSavedAndTheNextSessionRunsWithTheChosenTime() {
        MenuActivity menu = openMenu();
        open(menu, R.string.settings);
        // Each view is clicked once. The assertions below expect the two audio options to end up
        // off, so one click flips each of them.
        for (int id : new int[]{R.id.settings_time_10m, R.id.settings_ratio_hard, R.id.settings_auto_advance,
                R.id.settings_audio_breath, R.id.settings_audio_tips}) {
            menu.findViewById(id).performClick();
        }
        ConfigApi config = provided(ConfigApi.class);
        assertEquals(WorkoutTime.TIME_10, config.getWorkoutTimeSetting());
        assertEquals(ExerciseRatio.HARD, config.getExerciseRatioSetting());
        assertTrue(config.isAutoAdvanceSettingEnabled());
        assertFalse(config.isAudioBreathEnabled());
        assertFalse(config.isAudioTipsEnabled());

        // The challenge, its next session and the level containing that session are handed to
        // HomeViewModel.select, as the home screen would do, so that home starts a
        // SessionActivity.
        HomeViewModel homeModel = new ViewModelProvider(home).get(HomeViewModel.class);
        Challenge challenge = homeModel.getHomeState().getValue().getChallenges().get(0);
        Session next = challenge.getNext();
        // The level is found by membership, because the session only knows its challenge; get()
        // fails the test if no level lists it.
        Level level = challenge.getLevels().stream()
                .filter(l -> l.getSessions() != null && l.getSessions().contains(next)).findFirst().get();
        homeModel.select(home, challenge, next, level);
        SessionActivity running = Robolectric.buildActivity(SessionActivity.class, started(home, null)).setup().get();
        Exercise first = next.getExercises().get(0);
        // The multiplier is the 10-minute value times HARD's rest or exercise factor, chosen by
        // the first exercise's kind. If it came to 1.25, a 30-second exercise would play for (int)
        // 37.5 = 37.
        float multi = WorkoutTime.TIME_10.getValue() * (first.isRest() ? ExerciseRatio.HARD.getRestMulti() : ExerciseRatio.HARD.getExerciseMulti());
        Exercise played = new ViewModelProvider(running).get(SessionViewModel.class).getSessionState().getValue().getExercise();
        assertEquals((int) (first.getTime() * multi), played.getTime());
    }

    /**
     * Picking Deutsch must store "de" in the default preferences, show the loading state, and make
     * a restarted home screen load the de database and run in German.
     */
    @Test
    public void languageChangeIsStoredAndTheAppRestartsInIt() {
        MenuActivity menu = openMenu();
        open(menu, R.string.language);
        // The file must be absent here so that its later appearance proves the restart did the
        // loading.
        assertFalse(menu.getDatabasePath("de-v4.sql").exists());
        click(menu, "Deutsch");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        // AppUtils.restart, posted 1 s on, ends the process (Runtime.exit), so the clock stops short
        // of it; the launcher activity it starts is opened here instead.
        assertTrue(((SwipeRefreshLayout) menu.findViewById(R.id.language_loading)).isRefreshing());
        // Android names the default preferences file after the package plus "_preferences"; the
        // locale is kept there under the package-qualified key.
        SharedPreferences preferences = menu.getSharedPreferences(menu.getPackageName() + "_preferences", 0);
        assertEquals("de", preferences.getString("uk.co.telnetro.fiveMinPilates.locale", null));

        // Building the launcher activity stands in for the process restart.
        Intent launch = menu.getPackageManager().getLaunchIntentForPackage(menu.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // Up to 20 s are allowed for the database file, which appears only after the restarted app
        // loads the locale.
        assertTrue(Screens.settle(() -> menu.getDatabasePath("de-v4.sql").exists(), 20000));
        assertEquals("de", restarted.getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * The exercise list must be alphabetical, and its first row must open a preview showing that
     * exercise with its animation at the exercise's own speed.
     */
    @Test
    public void exercisesListOpensThePreviewWithItsAnimation() {
        MenuActivity menu = openMenu();
        open(menu, R.string.exercises);
        // Collections.sort uses natural String order, so the list must already be in that order.
        List<String> names = Screens.texts(menu.findViewById(R.id.exercises_list));
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        assertEquals(sorted, names);
        click(menu, names.get(0));
        // The preview is built from the intent the click started, and the exercise arrives as a
        // parcelable extra keyed by the class's canonical name.
        ExerciseActivity preview = Robolectric.buildActivity(ExerciseActivity.class, started(menu, null)).setup().get();
        Exercise exercise = preview.getIntent().getParcelableExtra(ExerciseActivity.class.getCanonicalName());
        assertEquals(names.get(0), exercise.getTitle());
        assertTrue(Screens.texts(preview.getWindow().getDecorView()).containsAll(Arrays.asList(exercise.getTitle(), exercise.getDescription())));
        LottieAnimationView animation = preview.findViewById(R.id.exercise_animation);
        // The Lottie composition loads asynchronously, so speed is checked only once it has been
        // set; delta 0 requires an exact match.
        assertTrue(Screens.settle(() -> animation.getComposition() != null, 3000));
        assertEquals(exercise.getSpeed(), animation.getSpeed(), 0f);
    }

    /**
     * Report must send this app's two log files through a chooser, and cancel, with no
     * subscription held, must open the store's subscriptions page.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void supportMailsTheLogsAndCancelWithoutSubscriptionOpensTheStore() throws Exception {
        MenuActivity menu = openMenu();
        // One JVM runs many test applications: keep only the log files of this one, as in a new process.
        Field logFiles = LogCollector.class.getDeclaredField("logFiles");
        logFiles.setAccessible(true);
        ((List<File>) logFiles.get(LogCollector.getInstance())).removeIf(f -> !f.getPath().startsWith(menu.getFilesDir().getPath()));
        open(menu, R.string.support);
        menu.findViewById(R.id.support_report).performClick();
        // The report button starts a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent chooser = started(menu, Intent.ACTION_CHOOSER);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("support@fitness-app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        List<Uri> logs = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly two attachments are expected, each served by the app's file provider authority.
        assertEquals(2, logs.size());
        long written = 0;
        for (Uri uri : logs) {
            assertEquals("uk.co.telnetro.fiveMinPilates.file.provider", uri.getAuthority());
            // Each URI's last segment names a file under Logs/; a total length above zero shows
            // the logs were really written.
            written += new File(menu.getFilesDir(), "Logs/" + uri.getLastPathSegment()).length();
        }
        assertTrue(written > 0);

        // With no purchase recorded, cancel leaves the app for the store rather than opening
        // CancelActivity.
        menu.findViewById(R.id.support_cancel).performClick();
        assertTrue(started(menu, Intent.ACTION_VIEW).getDataString().startsWith("https://play.google.com/store/account/subscriptions?sku="));
    }

    /**
     * The misc page must show the formatted version line, open the policy and terms pages in a
     * viewer, and the other-apps page must list three titles from the other module.
     */
    @Test
    public void miscAndOtherAppsShow() {
        MenuActivity menu = openMenu();
        open(menu, R.string.misc);
        View misc = menu.findViewById(R.id.menu_container);
        // The version line is the version string resource formatted with the two values given
        // here.
        assertTrue(Screens.texts(misc).contains(menu.getString(R.string.version, "5.6.2", 69)));
        menu.findViewById(R.id.support_policy).performClick();
        assertEquals("https://legal.example/privacy-policy", started(menu, Intent.ACTION_VIEW).getDataString());
        menu.findViewById(R.id.support_terms).performClick();
        assertEquals("https://legal.example/terms-and-conditions", started(menu, Intent.ACTION_VIEW).getDataString());

        // Back returns to the list so the Other apps row can be clicked by its title.
        menu.binding.toolbarBack.performClick();
        Screens.settle(100);
        click(menu, MenuType.OTHER_APPS.getTitle(menu));
        List<String> others = Screens.texts(menu.findViewById(R.id.menu_container));
        for (int title : new int[]{uk.co.telnetro.other.R.string.other_apps_kegel_title,
                uk.co.telnetro.other.R.string.other_apps_serenity_title, uk.co.telnetro.other.R.string.other_apps_yoga_title}) {
            // The collected texts are passed as the failure message so a missing title shows what
            // was found.
            assertTrue(others.toString(), others.contains(menu.getString(title)));
        }
    }

    /**
     * Sections must follow MenuType order; once a subscription grants access, What's free
     * disappears and cancel opens CancelActivity instead of the store.
     */
    @Test
    public void sectionsFollowMenuTypeAndASubscriberLosesWhatsFreeAndCancelsInTheApp() {
        // Without purchases, the three sections appear in this order, each printed as title plus
        // item list.
        assertEquals(Arrays.asList("Features[PRO, WHATS_FREE]", "Use[SETTINGS, ACCOUNT, LANGUAGE, NOTIFICATIONS]",
                "Other[SUPPORT, OTHER_APPS, EXERCISES, MISC]"), sections());

        // An auto-renewing monthly subscription record is stored; blockingAwait waits for the
        // insert before PurchaseApi starts listening.
        PurchaseRecord record = new PurchaseRecord();
        record.setToken("paid");
        record.setProductId(PurchaseType.MONTHLY_SUBSCRIPTION.getActiveProduct());
        record.setType("subs");
        record.setAutoRenewing(true);
        record.setPurchaseTime(System.currentTimeMillis());
        provided(PurchaseRepository.class).insert(Collections.singletonList(record)).blockingAwait();
        PurchaseApi purchaseApi = provided(PurchaseApi.class);
        purchaseApi.listen();
        // Up to 3 s are allowed for PurchaseApi to see the stored record and grant access.
        assertTrue(Screens.settle(purchaseApi::hasAccess, 3000));
        assertEquals("Features[PRO]", sections().get(0));

        // A fresh MenuActivity is built so that its list is built with access already granted.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Screens.settle(100);
        assertFalse(Screens.texts(menu.binding.menuList).contains(menu.getString(R.string.whats_free)));
        open(menu, R.string.support);
        menu.findViewById(R.id.support_cancel).performClick();
        assertEquals(CancelActivity.class.getName(), started(menu, null).getComponent().getClassName());
    }

    /**
     * The selected locale is the stored one if it is supported, otherwise the device default if
     * supported, otherwise EN.
     */
    @Test
    public void localeListMarksTheStoredOrDefaultLocale() {
        PreferenceApi preferences = provided(PreferenceApi.class);
        // Locale.setDefault is JVM-wide, so the device default is restored in finally for the
        // tests that follow.
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRENCH);
            // Nothing is stored yet, so the French device default selects FR.
            assertEquals(Collections.singletonList("FR"), selected(new LocaleApiImpl(preferences)));
            Locale.setDefault(new Locale("ru"));
            LocaleApiImpl api = new LocaleApiImpl(preferences);
            // With the default set to ru, the test expects EN to be the one selected.
            assertEquals(Collections.singletonList("EN"), selected(api));
            List<LocalePack> packs = api.buildLocaleList();
            // The list holds one pack per LocaleSupport value, with Deutsch second.
            assertEquals(LocaleSupport.values().length, packs.size());
            assertEquals("Deutsch", packs.get(1).getName());
            // A stored KO overrides the ru device default for any new LocaleApiImpl reading the
            // same preferences.
            api.persistLocale(LocaleSupport.KO);
            assertEquals(Collections.singletonList("KO"), selected(new LocaleApiImpl(preferences)));
            // An unknown stored code falls back to EN rather than to the device default.
            preferences.putString("uk.co.telnetro.fiveMinPilates.locale", "xx");
            assertEquals(Collections.singletonList("EN"), selected(new LocaleApiImpl(preferences)));
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * A list rather than a set is returned, so two selected packs would fail the single-item
     * checks.
     */
    private static List<String> selected(LocaleApi api) {
        return api.buildLocaleList().stream().filter(LocalePack::isSelected)
                .map(p -> p.getLocale().name()).collect(Collectors.toList());
    }

    /**
     * A fresh MenuViewModel is built from the component's APIs, and each section is rendered as
     * title plus item list, such as "Features[PRO]".
     */
    private static List<String> sections() {
        MenuViewModel viewModel = new MenuViewModel(provided(LocaleApi.class), provided(PurchaseApi.class), provided(ConfigApi.class));
        viewModel.buildMenu(RuntimeEnvironment.getApplication());
        List<String> out = new ArrayList<>();
        for (MenuSection section : viewModel.getMenuListState().getValue()) {
            out.add(section.getTitle() + section.getItems());
        }
        return out;
    }

    /**
     * Up to 20 s are allowed for the home screen to attach its menu-button listener, and up to 3 s
     * for the menu list's first rows.
     */
    private MenuActivity openMenu() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View menuButton = home.findViewById(R.id.toolbar_menu);
        assertTrue(Screens.settle(menuButton::hasOnClickListeners, 20000));
        menuButton.performClick();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, started(home, null)).setup().get();
        assertTrue(Screens.settle(() -> menu.binding.menuList.getChildCount() > 0, 3000));
        return menu;
    }

    /** The next intent the activity started with the action (or with a component), waiting up to 5 s. */
    private static Intent started(Activity activity, String action) {
        Intent[] found = new Intent[1];
        assertTrue(action, Screens.settle(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A null action matches the first intent with an explicit component; otherwise the
            // action must be equal.
            if (next != null && (action == null ? next.getComponent() != null : action.equals(next.getAction()))) {
                found[0] = next;
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /**
     * The click helper already waits after clicking, so the toolbar title can be checked at once.
     */
    private static void open(MenuActivity menu, int title) {
        click(menu, menu.getString(title));
        assertEquals(menu.getString(title), menu.binding.toolbarTitle.getText().toString());
    }

    /** Clicks the first view showing the text, or its nearest ancestor that listens for clicks. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the matched TextView to the row or button that actually handles the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle(100);
    }

    /**
     * Depth-first search in child order; any view that is not VISIBLE is skipped with its whole
     * subtree, so hidden copies of a text never match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
