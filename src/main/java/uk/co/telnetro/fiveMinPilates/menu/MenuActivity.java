/*
 * Shows the app menu as a sectioned list and opens the chosen entry as a fragment, as a separate
 * activity, or through the view model's pro access check. Layout depends on whether the device is
 * a wide tablet, which picks the visible container and the one fragments go into. onCreate
 * observes the view model's title, section list and pro trigger, then hands over any exercises
 * from the launch intent and asks the view model to build the menu, which fires the list observer.
 * Opening a fragment pushes its title into the view model so the toolbar observer updates; a back
 * press clears it.
 */
package uk.co.telnetro.fiveMinPilates.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.account.AccountActivity;
import uk.co.telnetro.fiveMinPilates.databinding.ActivityMenuBinding;
import uk.co.telnetro.fiveMinPilates.menu.adapter.MenuSectionAdapter;
import uk.co.telnetro.fiveMinPilates.menu.adapter.OnMenuSelectListener;
import uk.co.telnetro.fiveMinPilates.menu.entity.MenuType;
import uk.co.telnetro.fiveMinPilates.menu.fragments.DebugFragment;
import uk.co.telnetro.fiveMinPilates.menu.fragments.ExercisesFragment;
import uk.co.telnetro.fiveMinPilates.menu.fragments.LanguageFragment;
import uk.co.telnetro.fiveMinPilates.menu.fragments.MiscFragment;
import uk.co.telnetro.fiveMinPilates.menu.fragments.OtherAppsFragment;
import uk.co.telnetro.fiveMinPilates.menu.fragments.SettingsFragment;
import uk.co.telnetro.fiveMinPilates.menu.fragments.SupportFragment;
import uk.co.telnetro.fiveMinPilates.menu.notifications.NotificationsFragment;
import uk.co.telnetro.fiveMinPilates.menu.pro.ProFragment;
import uk.co.telnetro.fiveMinPilates.onboard.fragments.OnboardSlidesFragment;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class MenuActivity extends Hilt_MenuActivity implements OnMenuSelectListener {

	/**
	 * Intent extra key for a parcelable exercise list that onCreate hands to the view model.
	 */
	public static final String EXERCISES_LIST = "exercises_list";
	ActivityMenuBinding binding;
	MenuViewModel menuViewModel;
	/**
	 * Set once in onCreate; it picks the container returned by navigateId and is passed, inverted,
	 * to placeFragment.
	 */
	boolean isWideTablet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityMenuBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		isWideTablet = UiUtil.isWideTablet(this);

		// On a wide tablet the tablet container is shown and the phone container hidden, otherwise
		// the reverse, matching the id navigateId returns.
		binding.menuTabletContainer.setVisibility(isWideTablet ? View.VISIBLE : View.GONE);
		binding.menuContainer.setVisibility(isWideTablet ? View.GONE : View.VISIBLE);

		binding.toolbarBack.setOnClickListener(v -> onBackPressed());
		menuViewModel = new ViewModelProvider(this).get(MenuViewModel.class);

		menuViewModel.getMenuState().observe(this, menuState -> {
			// A null title, as posted on back press, falls back to the default menu string.
			String title = menuState.getTitle() == null ? getString(R.string.menu) : menuState.getTitle();
			binding.toolbarTitle.setText(title);
		});

		menuViewModel.getMenuListState().observe(this, sections -> {
			RecyclerView menuList = binding.menuList;
			// The first emission creates the layout manager and adapter from the sections; later
			// emissions only notify the existing adapter and do not pass it the new list.
			if (menuList.getAdapter() == null) {
				menuList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
				menuList.setAdapter(new MenuSectionAdapter(sections, this));
			} else if (menuList.getAdapter() != null) {
				menuList.getAdapter().notifyDataSetChanged();
			}

			if (isWideTablet) { // default to support fragment on tablet
				onSelected(MenuType.SUPPORT);
			}
		});

		menuViewModel.getProTrigger().observe(this, s -> {
			// The view model resets the trigger to null right after each result, so null is
			// ignored; true opens the pro fragment and false calls showPurchase.
			if (s == null) return;

			if (s) {
				setMenuFragment(new ProFragment(), getString(R.string.pro_membership));
			} else {
				showPurchase(false);
			}
		});

		Intent intent = getIntent();
		// The exercises are copied into a new LinkedList, because the view model sorts the list it
		// receives in place.
		if (intent.hasExtra(EXERCISES_LIST)) {
			ArrayList<Exercise> exercises = intent.getParcelableArrayListExtra(EXERCISES_LIST);
			if (exercises != null) {
				menuViewModel.addExercises(new LinkedList<>(exercises));
			}
		}
		// Called last so the observers above are already registered; buildMenu returns early if a
		// list already exists, as with a view model retained across recreation.
		menuViewModel.buildMenu(this);
	}

	/**
	 * The tag also serves as the toolbar title. If the fragment already shown has the same tag,
	 * nothing happens; otherwise the title is pushed first and then the fragment is placed.
	 */
	private void setMenuFragment(Fragment fragment, String tag) {

		Fragment currentFragment = findCurrentFragment();
		if (currentFragment != null && tag.equals(currentFragment.getTag())) {
			return;
		}

		menuViewModel.popMenuState(tag);
		placeFragment(fragment, !isWideTablet, tag, false);
	}

	/**
	 * Lets the platform handle the back step, then clears the title so the observer shows the
	 * default menu label.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		menuViewModel.popMenuState(null);
	}

	@Override
	protected int navigateId() {
		return isWideTablet ? R.id.menu_tablet_container : R.id.menu_container;
	}

	/**
	 * On a phone, a selection is ignored while any fragment is showing; on a tablet it always goes
	 * ahead. PRO goes through the view model's access check, ACCOUNT starts a separate activity,
	 * and the other listed entries become fragments titled with the entry's title. For example, on
	 * a tablet each list emission selects SUPPORT, and if SUPPORT is already current,
	 * setMenuFragment finds its tag and returns.
	 */
	@Override
	public void onSelected(MenuType entity) {

		if (!isWideTablet) {
			Fragment currentFragment = findCurrentFragment();
			if (currentFragment != null) {
				return;
			}
		}

		String title = entity.getTitle(this);
		switch (entity) {
			case PRO:
				menuViewModel.enterPro();
				break;
			case WHATS_FREE:
				setMenuFragment(new OnboardSlidesFragment(), title);
				break;
			case EXERCISES:
				setMenuFragment(new ExercisesFragment(), title);
				break;
			case SETTINGS:
				setMenuFragment(new SettingsFragment(), title);
				break;
			case SUPPORT:
				setMenuFragment(new SupportFragment(), title);
				break;
			case ACCOUNT:
				startActivity(new Intent(this, AccountActivity.class));
				break;
			case MISC:
				setMenuFragment(new MiscFragment(), title);
				break;
			case LANGUAGE:
				setMenuFragment(new LanguageFragment(), title);
				break;
			case NOTIFICATIONS:
				setMenuFragment(new NotificationsFragment(), title);
				break;
			case OTHER_APPS:
				setMenuFragment(new OtherAppsFragment(), title);
				break;
			case DEBUG:
				setMenuFragment(new DebugFragment(), title);
				break;
			default:
				break;
		}
	}

}
