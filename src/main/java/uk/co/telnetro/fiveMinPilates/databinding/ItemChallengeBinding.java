/*
 * Binds the item_challenge layout, whose root is a MaterialCardView, to typed fields: three
 * StyledTextViews (item_challenge_action, item_challenge_subtitle and item_challenge_title) and
 * one FrameLayout (item_challenge_pro). Both inflate overloads pass the inflated root to bind.
 * bind checks the four ids in a fixed order, throws with the name of the first one absent, and
 * otherwise builds the binding.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemChallengeBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to it, and getRoot returns this card
   * without a further cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final StyledTextView itemChallengeAction;

  @NonNull
  public final FrameLayout itemChallengePro;

  @NonNull
  public final StyledTextView itemChallengeSubtitle;

  @NonNull
  public final StyledTextView itemChallengeTitle;

  private ItemChallengeBinding(@NonNull MaterialCardView rootView,
      @NonNull StyledTextView itemChallengeAction, @NonNull FrameLayout itemChallengePro,
      @NonNull StyledTextView itemChallengeSubtitle, @NonNull StyledTextView itemChallengeTitle) {
    this.rootView = rootView;
    this.itemChallengeAction = itemChallengeAction;
    this.itemChallengePro = itemChallengePro;
    this.itemChallengeSubtitle = itemChallengeSubtitle;
    this.itemChallengeTitle = itemChallengeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the card's layout params from; the
    // three-argument overload, given a parent and false, supplies them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; if attachToParent is true, addView adds the card, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_challenge_action;
      StyledTextView itemChallengeAction = ViewBindings.findChildViewById(rootView, id);
      if (itemChallengeAction == null) {
        break missingId;
      }

      id = R.id.item_challenge_pro;
      // item_challenge_pro is the only FrameLayout among the four views; a view of another class
      // with this id throws ClassCastException at this assignment.
      FrameLayout itemChallengePro = ViewBindings.findChildViewById(rootView, id);
      if (itemChallengePro == null) {
        break missingId;
      }

      id = R.id.item_challenge_subtitle;
      StyledTextView itemChallengeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChallengeSubtitle == null) {
        break missingId;
      }

      id = R.id.item_challenge_title;
      StyledTextView itemChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChallengeTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups have returned views.
      return new ItemChallengeBinding((MaterialCardView) rootView, itemChallengeAction,
          itemChallengePro, itemChallengeSubtitle, itemChallengeTitle);
    }
    // getResourceName gives the package:type/entry form; for example, when only the title is
    // absent the message ends in uk.co.telnetro.fiveMinPilates:id/item_challenge_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
