/*
 * Binds the item_daily layout, a MaterialCardView root with an ImageView and two StyledTextViews,
 * to typed fields. inflate creates the card and calls bind. bind looks up the three ids in order,
 * throws naming the first one absent, and otherwise hands all the views to the private
 * constructor.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemDailyBinding implements ViewBinding {
  /**
   * Kept as a MaterialCardView, and getRoot returns it with that declared type, so callers need no
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final StyledTextView itemDailyDescription;

  @NonNull
  public final ImageView itemDailyImage;

  @NonNull
  public final StyledTextView itemDailyTitle;

  /**
   * Private, and called only from bind, with three non-null views.
   */
  private ItemDailyBinding(@NonNull MaterialCardView rootView,
      @NonNull StyledTextView itemDailyDescription, @NonNull ImageView itemDailyImage,
      @NonNull StyledTextView itemDailyTitle) {
    this.rootView = rootView;
    this.itemDailyDescription = itemDailyDescription;
    this.itemDailyImage = itemDailyImage;
    this.itemDailyTitle = itemDailyTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout params to the card.
    View root = inflater.inflate(R.layout.item_daily, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView. item_daily_description is checked first, so when every
   * view is missing the message is "Missing required view with ID:
   * uk.co.telnetro.fiveMinPilates:id/item_daily_description".
   */
  @NonNull
  public static ItemDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_daily_description;
      StyledTextView itemDailyDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyDescription == null) {
        break missingId;
      }

      id = R.id.item_daily_image;
      // The generic lookup result is cast to ImageView here, so an item_daily_image view of
      // another class throws ClassCastException at this line.
      ImageView itemDailyImage = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyImage == null) {
        break missingId;
      }

      id = R.id.item_daily_title;
      StyledTextView itemDailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyTitle == null) {
        break missingId;
      }

      // All three views were found; the cast to MaterialCardView is the last step that can fail.
      return new ItemDailyBinding((MaterialCardView) rootView, itemDailyDescription, itemDailyImage,
          itemDailyTitle);
    }
    // With only item_daily_image missing, id still holds R.id.item_daily_image, and the message
    // ends in id/item_daily_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
