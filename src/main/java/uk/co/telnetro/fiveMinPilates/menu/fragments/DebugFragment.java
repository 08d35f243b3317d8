/*
 * Gives a debug screen whose switches read and write boolean flags through PreferenceApi, with
 * buttons that change concession state, request a review and check bundled assets. Each switch is
 * set from its stored flag before its listener is attached, and every later change writes straight
 * back under the same key. The asset check loads exercises on an IO thread. It then confirms on
 * the main thread that each exercise has an image for every ImageType and audio clips for every
 * supported locale, ending with one Success or Failed toast. Its subscription lives in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package uk.co.telnetro.fiveMinPilates.menu.fragments;

import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.concession.ConcessionApi;
import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.locale.LocaleSupport;
import uk.co.telnetro.fiveMinPilates.api.pref.PreferenceApi;
import uk.co.telnetro.fiveMinPilates.databinding.FragmentDebugBinding;
import uk.co.telnetro.fiveMinPilates.repositories.database.DatabaseRepository;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DExercise;
import uk.co.telnetro.fiveMinPilates.session.state.ImageType;
import uk.co.telnetro.fiveMinPilates.utils.AppUtils;
import uk.co.telnetro.fiveMinPilates.utils.Logger;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

@AndroidEntryPoint
public class DebugFragment extends Hilt_DebugFragment {
    /**
     * Preference keys for the debug flags; the switches read and store their state under these
     * names, so a renamed key starts again from the default false.
     */
    private static final String DEBUG_PURCHASES = "uk.co.telnetro.fiveMinPilates.debug_purchases";
    private static final String DEBUG_PURCHASE_OFFER = "uk.co.telnetro.fiveMinPilates.debug.purchase.offer";
    private static final String DEBUG_SHOW_BADGE = "uk.co.telnetro.fiveMinPilates.debug.show.badge";
    /**
     * The concession button writes true under this key directly, without going through
     * ConcessionApi.
     */
    private static final String CONCESSION_REQUIREMENT_COMPLETED_KEY = "uk.co.telnetro.fiveMinPilates.concession.requirement.completed.key";
    private static final String DEBUG_END_FEEDBACK = "uk.co.telnetro.fiveMinPilates.debug.end.feedback";
    private static final String DEBUG_CONCESSION_REAPPLY = "uk.co.telnetro.fiveMinPilates.debug.concession.reapply";

    @Inject
    PreferenceApi preferenceApi;
    @Inject
    ConcessionApi concessionApi;
    @Inject
    ConfigApi configApi;
    @Inject
    DatabaseRepository databaseRepository;

    FragmentDebugBinding binding;
    /**
     * Holds the asset check subscription so onDestroyView can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDebugBinding.inflate(inflater, container, false);
        // The state is set before the listener exists, so this initial setChecked does not write
        // the flag back.
        binding.debugPurchase.setChecked(preferenceApi.getBool(DEBUG_PURCHASES, false));
        binding.debugPurchase.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferenceApi.putBool(DEBUG_PURCHASES, isChecked);
        });
        binding.debugPurchaseOffer.setChecked(preferenceApi.getBool(DEBUG_PURCHASE_OFFER, false));
        binding.debugPurchaseOffer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferenceApi.putBool(DEBUG_PURCHASE_OFFER, isChecked);
        });

        binding.debugShowBadge.setChecked(preferenceApi.getBool(DEBUG_SHOW_BADGE, false));
        binding.debugShowBadge.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferenceApi.putBool(DEBUG_SHOW_BADGE, isChecked);
        });

        binding.debugExercises.setOnClickListener(v -> {
            syncExercises();
        });
        binding.debugConcession.setOnClickListener(v -> {
            preferenceApi.putBool(CONCESSION_REQUIREMENT_COMPLETED_KEY, true);
            Toast.makeText(requireContext(), "Done", Toast.LENGTH_SHORT).show();
        });
        binding.debugDropConcession.setOnClickListener(v -> {
            // Unlike the button above, this one acts through ConcessionApi rather than a
            // preference key.
            concessionApi.dropAll();
            Toast.makeText(requireContext(), "Done", Toast.LENGTH_SHORT).show();
        });
        binding.debugTriggerReview.setOnClickListener(v -> {
            concessionApi.setShowReview();
            Toast.makeText(requireContext(), "Review Requested", Toast.LENGTH_SHORT).show();
        });
        // The font scale is read once when the view is created and does not update while the
        // screen stays open.
        binding.debugFontScale.setText(String.format(Locale.ENGLISH, "Value: %s", configApi.getFontScale()));
        binding.debugTriggerEndFeedback.setChecked(preferenceApi.getBool(DEBUG_END_FEEDBACK, false));
        binding.debugTriggerEndFeedback.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferenceApi.putBool(DEBUG_END_FEEDBACK, isChecked);
        });
        binding.debugEnableConcessionReapply.setChecked(preferenceApi.getBool(DEBUG_CONCESSION_REAPPLY, false));
        binding.debugEnableConcessionReapply.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferenceApi.putBool(DEBUG_CONCESSION_REAPPLY, isChecked);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing before super disposes any asset check still running, so a late result no longer
        // posts a toast after this view is gone.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Only the database load runs on the IO scheduler; the image lookups and asset opens in onNext
     * run on the main thread. Each emitted list is checked on its own and gets its own toast, and
     * onComplete does nothing.
     */
    private void syncExercises() {
        databaseRepository.loadExercises()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DExercise>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<DExercise> exercises) {
                        // fail becomes true at the first missing asset, but the loops keep going,
                        // so every gap is logged before the single toast.
                        boolean fail = false;
                        for (DExercise e : exercises) {
                            final int id = e.getId();
                            for (ImageType imageType : ImageType.values()) {
                                // The code treats a resource id of 0 as a missing image for this
                                // exercise and image type.
                                if (UiUtil.getExerciseResource(requireContext(), id, imageType) == 0) {
                                    Logger.e("EX[%d] No exercise image", id);
                                    fail = true;
                                }
                            }
                        }

                        // For each locale code, this checks the shared end audio and four clips
                        // per exercise; with 3 locales and 20 exercises that is 3 × (1 + 20 × 4) =
                        // 243 asset opens.
                        for (LocaleSupport l : LocaleSupport.values()) {
                            final String lang = l.getCode();
                            if (!testAudioExist(AppUtils.buildEndAudio(lang))) {
                                Logger.e("No end audio for %s", lang);
                                fail = true;
                            }
                            for (DExercise e : exercises) {
                                if (!testAudioExist(AppUtils.buildAudio(lang, e.getTitleAudio()))) {
                                    Logger.e("EX[%d] No audio: %s", e.getId(), e.getTitleAudio());
                                    fail = true;
                                }
                                if (!testAudioExist(AppUtils.buildAudio(lang, e.getBreathAudio()))) {
                                    Logger.e("EX[%d] No audio: %s", e.getId(), e.getBreathAudio());
                                    fail = true;
                                }
                                if (!testAudioExist(AppUtils.buildAudio(lang, e.getDescAudio1()))) {
                                    Logger.e("EX[%d] No audio: %s", e.getId(), e.getDescAudio1());
                                    fail = true;
                                }
                                if (!testAudioExist(AppUtils.buildAudio(lang, e.getDescAudio2()))) {
                                    Logger.e("EX[%d] No audio: %s", e.getId(), e.getDescAudio2());
                                    fail = true;
                                }
                            }
                        }
                        Toast.makeText(requireContext(), fail ? "Failed" : "Success", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A load error shows its message instead of Success or Failed, and no
                        // asset is checked.
                        Toast.makeText(requireContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns true when the asset at path opens as a file descriptor, which is closed at once. Any
     * exception, such as a missing file, is logged and gives false. openFd also throws for an
     * asset stored compressed, so such a file counts as missing too.
     */
    private boolean testAudioExist(String path) {
        try {
            Logger.i("Check audio at path: %s", path);
            AssetFileDescriptor fd = requireContext().getAssets().openFd(path);
            fd.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Failed to create AssetFileDescriptor: %s", e.getMessage());
            return false;
        }
    }
}
