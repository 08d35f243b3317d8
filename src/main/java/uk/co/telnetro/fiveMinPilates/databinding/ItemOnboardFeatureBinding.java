/*
 * Binds the item_onboard_feature layout, a CardView holding two styled texts for a title and a
 * description. inflate builds the card and passes it to bind, which looks up the description and
 * then the title. It either wraps the card and both texts in a binding or throws naming the first
 * id not found.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemOnboardFeatureBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so a layout with another root class fails with a
   * ClassCastException once both texts are found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StyledTextView itemFeatureDescription;

  @NonNull
  public final StyledTextView itemFeatureTitle;

  private ItemOnboardFeatureBinding(@NonNull CardView rootView,
      @NonNull StyledTextView itemFeatureDescription, @NonNull StyledTextView itemFeatureTitle) {
    this.rootView = rootView;
    this.itemFeatureDescription = itemFeatureDescription;
    this.itemFeatureTitle = itemFeatureTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call, so the card itself, not the parent, is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.item_onboard_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_feature_description;
      StyledTextView itemFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemFeatureDescription == null) {
        break missingId;
      }

      id = R.id.item_feature_title;
      StyledTextView itemFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFeatureTitle == null) {
        break missingId;
      }

      return new ItemOnboardFeatureBinding((CardView) rootView, itemFeatureDescription,
          itemFeatureTitle);
    }
    // getResourceName turns the int id into its full name, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
