/*
 * Binds the item_valid_purchase layout, a LinearLayout with two styled texts for a purchase title
 * and status. The inflate overloads create the view and pass it to bind, which finds status and
 * then title by id. It either returns a binding holding them and the root or throws a
 * NullPointerException naming the first one missing.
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
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemValidPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledTextView validPurchaseStatus;

  @NonNull
  public final StyledTextView validPurchaseTitle;

  private ItemValidPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull StyledTextView validPurchaseStatus, @NonNull StyledTextView validPurchaseTitle) {
    this.rootView = rootView;
    this.validPurchaseStatus = validPurchaseStatus;
    this.validPurchaseTitle = validPurchaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValidPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValidPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than the parent, which
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_valid_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValidPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Status is checked first, so if both texts are missing the message names the status id.
      id = R.id.valid_purchase_status;
      StyledTextView validPurchaseStatus = ViewBindings.findChildViewById(rootView, id);
      if (validPurchaseStatus == null) {
        break missingId;
      }

      id = R.id.valid_purchase_title;
      StyledTextView validPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (validPurchaseTitle == null) {
        break missingId;
      }

      return new ItemValidPurchaseBinding((LinearLayout) rootView, validPurchaseStatus,
          validPurchaseTitle);
    }
    // Only the break reaches here, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
