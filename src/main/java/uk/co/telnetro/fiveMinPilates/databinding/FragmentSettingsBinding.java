/*
 * Binds the fragment_settings layout, whose root is a LinearLayout, to typed fields for three
 * SwitchCompat switches, six StyledButtons and two MaterialButtonToggleGroups. Both inflate
 * overloads end in bind, which checks the eleven ids one at a time. bind throws, naming the first
 * absent view, or otherwise builds the binding through the private constructor. The fields are
 * final and hold the views found when bind ran.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root to that class; a root of any other class
   * throws ClassCastException at the return in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat settingsAudioBreath;

  @NonNull
  public final SwitchCompat settingsAudioTips;

  @NonNull
  public final SwitchCompat settingsAutoAdvance;

  @NonNull
  public final StyledButton settingsRatioEasy;

  @NonNull
  public final StyledButton settingsRatioHard;

  @NonNull
  public final StyledButton settingsRatioMedium;

  @NonNull
  public final MaterialButtonToggleGroup settingsRatioToggle;

  @NonNull
  public final StyledButton settingsTime10m;

  @NonNull
  public final StyledButton settingsTime5m;

  @NonNull
  public final StyledButton settingsTime7m;

  @NonNull
  public final MaterialButtonToggleGroup settingsTimeToggle;

  /**
   * Private, and reached only from bind, after all eleven lookups have returned non-null views.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat settingsAudioBreath, @NonNull SwitchCompat settingsAudioTips,
      @NonNull SwitchCompat settingsAutoAdvance, @NonNull StyledButton settingsRatioEasy,
      @NonNull StyledButton settingsRatioHard, @NonNull StyledButton settingsRatioMedium,
      @NonNull MaterialButtonToggleGroup settingsRatioToggle,
      @NonNull StyledButton settingsTime10m, @NonNull StyledButton settingsTime5m,
      @NonNull StyledButton settingsTime7m,
      @NonNull MaterialButtonToggleGroup settingsTimeToggle) {
    this.rootView = rootView;
    this.settingsAudioBreath = settingsAudioBreath;
    this.settingsAudioTips = settingsAudioTips;
    this.settingsAutoAdvance = settingsAutoAdvance;
    this.settingsRatioEasy = settingsRatioEasy;
    this.settingsRatioHard = settingsRatioHard;
    this.settingsRatioMedium = settingsRatioMedium;
    this.settingsRatioToggle = settingsRatioToggle;
    this.settingsTime10m = settingsTime10m;
    this.settingsTime5m = settingsTime5m;
    this.settingsTime7m = settingsTime7m;
    this.settingsTimeToggle = settingsTimeToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. A non-null parent only supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A null lookup breaks out of this block past the return, leaving id set to the id of the
    // missing view.
    missingId: {
      id = R.id.settings_audio_breath;
      SwitchCompat settingsAudioBreath = ViewBindings.findChildViewById(rootView, id);
      if (settingsAudioBreath == null) {
        break missingId;
      }

      id = R.id.settings_audio_tips;
      SwitchCompat settingsAudioTips = ViewBindings.findChildViewById(rootView, id);
      if (settingsAudioTips == null) {
        break missingId;
      }

      id = R.id.settings_auto_advance;
      SwitchCompat settingsAutoAdvance = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoAdvance == null) {
        break missingId;
      }

      // The ratio checks run easy, hard, medium, then the toggle, so a layout missing both
      // settings_ratio_hard and settings_ratio_toggle reports settings_ratio_hard.
      id = R.id.settings_ratio_easy;
      StyledButton settingsRatioEasy = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioEasy == null) {
        break missingId;
      }

      id = R.id.settings_ratio_hard;
      StyledButton settingsRatioHard = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioHard == null) {
        break missingId;
      }

      id = R.id.settings_ratio_medium;
      StyledButton settingsRatioMedium = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioMedium == null) {
        break missingId;
      }

      id = R.id.settings_ratio_toggle;
      MaterialButtonToggleGroup settingsRatioToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingsRatioToggle == null) {
        break missingId;
      }

      // settings_time_10m is checked before settings_time_5m and settings_time_7m, so with both
      // 10m and 5m missing the message names settings_time_10m.
      id = R.id.settings_time_10m;
      StyledButton settingsTime10m = ViewBindings.findChildViewById(rootView, id);
      if (settingsTime10m == null) {
        break missingId;
      }

      id = R.id.settings_time_5m;
      StyledButton settingsTime5m = ViewBindings.findChildViewById(rootView, id);
      if (settingsTime5m == null) {
        break missingId;
      }

      id = R.id.settings_time_7m;
      StyledButton settingsTime7m = ViewBindings.findChildViewById(rootView, id);
      if (settingsTime7m == null) {
        break missingId;
      }

      id = R.id.settings_time_toggle;
      MaterialButtonToggleGroup settingsTimeToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimeToggle == null) {
        break missingId;
      }

      // All eleven views were found here, and the cast to LinearLayout is the last step that can
      // still fail.
      return new FragmentSettingsBinding((LinearLayout) rootView, settingsAudioBreath,
          settingsAudioTips, settingsAutoAdvance, settingsRatioEasy, settingsRatioHard,
          settingsRatioMedium, settingsRatioToggle, settingsTime10m, settingsTime5m,
          settingsTime7m, settingsTimeToggle);
    }
    // Example: a missing settings_ratio_toggle gives "Missing required view with ID:
    // uk.co.telnetro.fiveMinPilates:id/settings_ratio_toggle".
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix to the resource name, and the result is thrown as a
    // NullPointerException rather than returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
