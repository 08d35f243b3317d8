/*
 * Holds the menu screen's state as LiveData: the section list, the toolbar title, the language
 * list, a sorted exercise list, a one-shot pro trigger and a settings snapshot. Reads and writes
 * go through the locale, purchase and config APIs. buildMenu does its work once per view model
 * instance, and enterPro posts a result and then clears it. enterSettings copies config into a
 * SettingsState, while updateSettings writes back only its non-null arguments and does not re-post
 * the state.
 */
package uk.co.telnetro.fiveMinPilates.menu;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocalePack;
import uk.co.telnetro.fiveMinPilates.api.purchase.PurchaseApi;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.menu.entity.ExerciseRatio;
import uk.co.telnetro.fiveMinPilates.menu.entity.MenuSection;
import uk.co.telnetro.fiveMinPilates.menu.entity.MenuType;
import uk.co.telnetro.fiveMinPilates.menu.entity.WorkoutTime;
import uk.co.telnetro.fiveMinPilates.menu.state.MenuState;
import uk.co.telnetro.fiveMinPilates.menu.state.SettingsState;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class MenuViewModel extends BaseViewModel {

    private final MutableLiveData<LinkedList<MenuSection>> menuList = new MutableLiveData<>();
    private final MutableLiveData<MenuState> menuState = new MutableLiveData<>();
    private final MutableLiveData<List<LocalePack>> languageList = new MutableLiveData<>();
    private final MutableLiveData<List<Exercise>> exercisesList = new MutableLiveData<>();
    /**
     * Each enterPro call sets this to true or false and then to null, so an observer that
     * subscribes later does not replay the last result.
     */
    private final MutableLiveData<Boolean> proTrigger = new MutableLiveData<>();
    private final MutableLiveData<SettingsState> settingsState = new MutableLiveData<>();

    private final LocaleApi localeApi;
    private final PurchaseApi purchaseApi;
    private final ConfigApi configApi;

    @Inject
    public MenuViewModel(LocaleApi localeApi,
                         PurchaseApi purchaseApi,
                         ConfigApi configApi) {
        this.localeApi = localeApi;
        this.purchaseApi = purchaseApi;
        this.configApi = configApi;
    }

    public LiveData<LinkedList<MenuSection>> getMenuListState() {
        return menuList;
    }

    public LiveData<MenuState> getMenuState() {
        return menuState;
    }

    public LiveData<List<LocalePack>> getLanguageList() {
        return languageList;
    }

    public LiveData<Boolean> getProTrigger() {
        return proTrigger;
    }

    public LiveData<List<Exercise>> getExercisesList() {
        return exercisesList;
    }

    public LiveData<SettingsState> getSettingsState() {
        return settingsState;
    }

    public void buildMenu(Context context) {
        // Returns early once a list exists, so later calls neither rebuild nor re-filter, even if
        // purchase access has changed since.
        if (menuList.getValue() != null) return;
        MenuType[] types = MenuType.values();
        LinkedList<MenuSection> items = new LinkedList<>();

        // Two passes over MenuType: each header type becomes a section holding, in enum order,
        // every type whose header is that type.
        for (MenuType type : types) {
            if (type.isHeader()) {
                List<MenuType> sub = new LinkedList<>();
                for (MenuType menuType : types) {
                    if (menuType.getHeader() == type) {
                        sub.add(menuType);
                    }
                }
                // DEBUG is dropped from every section, and WHATS_FREE too when the user has
                // purchase access.
                filter(sub);
                items.add(new MenuSection(type.getTitle(context), sub));
            }
        }

        menuList.setValue(items);
        // The language list is filled here as well, so it is also built only on the first call.
        languageList.setValue(localeApi.buildLocaleList());
    }

    /**
     * setValue delivers to active observers at once, so they see the result and then null; an
     * observer that is inactive at that moment misses the result.
     */
    public void enterPro() {
        if (purchaseApi.hasAccess()) {
            proTrigger.setValue(true);
        } else {
            proTrigger.setValue(false);
        }
        proTrigger.setValue(null);
    }

    /**
     * Reads each setting from config, logs them and posts one SettingsState; calling name() on the
     * two enum settings means a null from config would throw here.
     */
    public void enterSettings() {
        WorkoutTime workoutTimeSetting = configApi.getWorkoutTimeSetting();
        ExerciseRatio exerciseRatioSetting = configApi.getExerciseRatioSetting();
        boolean automaticSettingEnabled = configApi.isAutoAdvanceSettingEnabled();
        boolean audioBreathEnabled = configApi.isAudioBreathEnabled();
        boolean audioTipsEnabled = configApi.isAudioTipsEnabled();

        Logger.i("Settings: %s | %s | %s | %s | %s", workoutTimeSetting.name(), exerciseRatioSetting.name(),
                automaticSettingEnabled, audioBreathEnabled, audioTipsEnabled);

        settingsState.setValue(new SettingsState(workoutTimeSetting, exerciseRatioSetting, automaticSettingEnabled,
                audioBreathEnabled, audioTipsEnabled));
    }

    /**
     * A null argument means leave that setting unchanged. settingsState is not re-posted here, so
     * enterSettings must run again for observers to see the new values.
     */
    public void updateSettings(WorkoutTime workoutTime,
                               ExerciseRatio exerciseRatio,
                               Boolean advance,
                               Boolean breath,
                               Boolean tips) {
        if (workoutTime != null) configApi.saveWorkoutTimeSetting(workoutTime);
        if (exerciseRatio != null) configApi.saveExerciseRatioSetting(exerciseRatio);
        if (advance != null) configApi.setAutoAdvanceSetting(advance);
        if (breath != null) configApi.setAudioBreathSetting(breath);
        if (tips != null) configApi.setAudioTipsSetting(tips);
    }

    /**
     * A null title makes the activity show the default menu label.
     */
    public void popMenuState(String title) {
        menuState.setValue(new MenuState(title));
    }

    /**
     * Persists the chosen locale, then posts a freshly built language list to observers.
     */
    public void changeLocale(LocalePack localePack) {
        localeApi.persistLocale(localePack.getLocale());
        languageList.setValue(localeApi.buildLocaleList());
    }

    /**
     * Sorts the caller's list in place by Exercise's natural order, so the list must be mutable;
     * that same list object is then posted.
     */
    public void addExercises(List<Exercise> exercises) {
        if (exercises == null) return;
        Collections.sort(exercises);
        exercisesList.setValue(exercises);
    }

    /**
     * remove takes the object form here, so it drops a matching entry and does nothing if none is
     * present.
     */
    private void filter(List<MenuType> items) {
        items.remove(MenuType.DEBUG);
        if (purchaseApi.hasAccess()) {
            items.remove(MenuType.WHATS_FREE);
        }
    }

}
