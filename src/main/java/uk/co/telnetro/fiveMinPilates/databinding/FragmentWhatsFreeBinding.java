/*
 * Binds the fragment_whats_free layout, a LinearLayout root holding a StyledButton and a
 * StyledTextView, to typed fields. inflate builds the view tree and passes its root to bind. bind
 * looks up whats_free_continue, then whats_free_info, and throws with the resource name of the
 * first one absent.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentWhatsFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledButton whatsFreeContinue;

  @NonNull
  public final StyledTextView whatsFreeInfo;

  /**
   * Private; bind is its only caller and passes it two non-null views.
   */
  private FragmentWhatsFreeBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton whatsFreeContinue, @NonNull StyledTextView whatsFreeInfo) {
    this.rootView = rootView;
    this.whatsFreeContinue = whatsFreeContinue;
    this.whatsFreeInfo = whatsFreeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only on request, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_whats_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsFreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the missing view's id; with both
      // views absent, whats_free_continue is the one reported.
      id = R.id.whats_free_continue;
      StyledButton whatsFreeContinue = ViewBindings.findChildViewById(rootView, id);
      if (whatsFreeContinue == null) {
        break missingId;
      }

      id = R.id.whats_free_info;
      StyledTextView whatsFreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (whatsFreeInfo == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentWhatsFreeBinding((LinearLayout) rootView, whatsFreeContinue, whatsFreeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
