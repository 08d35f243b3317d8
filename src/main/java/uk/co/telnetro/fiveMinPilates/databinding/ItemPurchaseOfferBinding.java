/*
 * Binds the item_purchase_offer layout, exposing an image, a title and a subtitle inside a
 * LinearLayout root. inflate creates the view, optionally adds it to a parent, then calls bind,
 * which looks up each child by id in turn. The first null ends the labeled block and the method
 * throws with that id's resource name; otherwise all three views and the root go into final
 * fields.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemPurchaseOfferBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to a container when inflating without
   * attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPurchaseOfferImage;

  @NonNull
  public final StyledTextView itemPurchaseOfferSubTitle;

  @NonNull
  public final StyledTextView itemPurchaseOfferTitle;

  private ItemPurchaseOfferBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPurchaseOfferImage, @NonNull StyledTextView itemPurchaseOfferSubTitle,
      @NonNull StyledTextView itemPurchaseOfferTitle) {
    this.rootView = rootView;
    this.itemPurchaseOfferImage = itemPurchaseOfferImage;
    this.itemPurchaseOfferSubTitle = itemPurchaseOfferSubTitle;
    this.itemPurchaseOfferTitle = itemPurchaseOfferTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the offer root itself because attachToRoot is false. A non-null parent is needed
    // only when attachToParent is true, for addView.
    View root = inflater.inflate(R.layout.item_purchase_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseOfferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Typed lookups: a child with this id that is not an ImageView fails with a
      // ClassCastException at assignment rather than with the missing-view message.
      id = R.id.item_purchase_offer_image;
      ImageView itemPurchaseOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseOfferImage == null) {
        break missingId;
      }

      id = R.id.item_purchase_offer_sub_title;
      StyledTextView itemPurchaseOfferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseOfferSubTitle == null) {
        break missingId;
      }

      id = R.id.item_purchase_offer_title;
      StyledTextView itemPurchaseOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPurchaseOfferTitle == null) {
        break missingId;
      }

      return new ItemPurchaseOfferBinding((LinearLayout) rootView, itemPurchaseOfferImage,
          itemPurchaseOfferSubTitle, itemPurchaseOfferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
