/*
 * Binds the views of the purchase dialog layout to typed fields, so callers can reach its buttons,
 * text views, images and containers without repeated ID lookups. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up every child by ID in a fixed order and calls the
 * private constructor only after all lookups succeed, so a built instance never holds a null view.
 * If any ID is absent, no instance is created and a NullPointerException names the first missing
 * ID.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentPurchaseDialogBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy and the value getRoot returns; bind casts it to FrameLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledButton purchaseButtonOne;

  @NonNull
  public final StyledButton purchaseButtonTwo;

  @NonNull
  public final CardView purchaseCard;

  @NonNull
  public final ImageView purchaseClose;

  @NonNull
  public final StyledButton purchaseConcessionBtn;

  @NonNull
  public final StyledTextView purchaseHighlight;

  @NonNull
  public final StyledTextView purchaseHint;

  @NonNull
  public final ImageView purchaseImage;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final StyledTextView purchaseOffLeft;

  @NonNull
  public final StyledTextView purchaseOffRight;

  @NonNull
  public final StyledTextView purchaseOfferTime;

  @NonNull
  public final StyledTextView purchaseOptions;

  @NonNull
  public final StyledTextView purchaseOr;

  @NonNull
  public final StyledTextView purchaseSubToggle;

  @NonNull
  public final StyledTextView purchaseTitle;

  @NonNull
  public final StyledTextView purchaseUpfrontToggle;

  /**
   * Private, so instances come only from bind, which passes views already checked for null; it
   * only stores references and does no lookups of its own.
   */
  private FragmentPurchaseDialogBinding(@NonNull FrameLayout rootView,
      @NonNull StyledButton purchaseButtonOne, @NonNull StyledButton purchaseButtonTwo,
      @NonNull CardView purchaseCard, @NonNull ImageView purchaseClose,
      @NonNull StyledButton purchaseConcessionBtn, @NonNull StyledTextView purchaseHighlight,
      @NonNull StyledTextView purchaseHint, @NonNull ImageView purchaseImage,
      @NonNull LinearLayout purchaseLayout, @NonNull StyledTextView purchaseOffLeft,
      @NonNull StyledTextView purchaseOffRight, @NonNull StyledTextView purchaseOfferTime,
      @NonNull StyledTextView purchaseOptions, @NonNull StyledTextView purchaseOr,
      @NonNull StyledTextView purchaseSubToggle, @NonNull StyledTextView purchaseTitle,
      @NonNull StyledTextView purchaseUpfrontToggle) {
    this.rootView = rootView;
    this.purchaseButtonOne = purchaseButtonOne;
    this.purchaseButtonTwo = purchaseButtonTwo;
    this.purchaseCard = purchaseCard;
    this.purchaseClose = purchaseClose;
    this.purchaseConcessionBtn = purchaseConcessionBtn;
    this.purchaseHighlight = purchaseHighlight;
    this.purchaseHint = purchaseHint;
    this.purchaseImage = purchaseImage;
    this.purchaseLayout = purchaseLayout;
    this.purchaseOffLeft = purchaseOffLeft;
    this.purchaseOffRight = purchaseOffRight;
    this.purchaseOfferTime = purchaseOfferTime;
    this.purchaseOptions = purchaseOptions;
    this.purchaseOr = purchaseOr;
    this.purchaseSubToggle = purchaseSubToggle;
    this.purchaseTitle = purchaseTitle;
    this.purchaseUpfrontToggle = purchaseUpfrontToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not turned into layout
   * params; the caller must supply params when it attaches the view later.
   */
  @NonNull
  public static FragmentPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater with attachToRoot fixed to false, so the parent only shapes
   * the root's layout params; the root is then added by hand when attachToParent is true, which
   * requires a non-null parent because addView is called on it. The result always goes through
   * bind, so a missing ID fails here as well.
   */
  @NonNull
  public static FragmentPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set before each lookup, so after a break it still
    // holds the ID whose view came back null, for the message below.
    int id;
    // Any lookup that returns null breaks out of this block, and reaching the return means every
    // lookup succeeded. Because the lookups run in this fixed order, when several IDs are missing
    // only the first in the order is reported, for example purchase_card before purchase_title.
    missingId: {
      id = R.id.purchase_button_one;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup. Its result is cast to the declared type, so
      // an ID placed on a view of another class throws ClassCastException instead of yielding
      // null.
      StyledButton purchaseButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonOne == null) {
        break missingId;
      }

      id = R.id.purchase_button_two;
      StyledButton purchaseButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonTwo == null) {
        break missingId;
      }

      id = R.id.purchase_card;
      CardView purchaseCard = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCard == null) {
        break missingId;
      }

      id = R.id.purchase_close;
      ImageView purchaseClose = ViewBindings.findChildViewById(rootView, id);
      if (purchaseClose == null) {
        break missingId;
      }

      id = R.id.purchase_concession_btn;
      StyledButton purchaseConcessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseConcessionBtn == null) {
        break missingId;
      }

      id = R.id.purchase_highlight;
      StyledTextView purchaseHighlight = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHighlight == null) {
        break missingId;
      }

      id = R.id.purchase_hint;
      StyledTextView purchaseHint = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHint == null) {
        break missingId;
      }

      id = R.id.purchase_image;
      ImageView purchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseImage == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.purchase_off_left;
      StyledTextView purchaseOffLeft = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOffLeft == null) {
        break missingId;
      }

      id = R.id.purchase_off_right;
      StyledTextView purchaseOffRight = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOffRight == null) {
        break missingId;
      }

      id = R.id.purchase_offer_time;
      StyledTextView purchaseOfferTime = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOfferTime == null) {
        break missingId;
      }

      id = R.id.purchase_options;
      StyledTextView purchaseOptions = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptions == null) {
        break missingId;
      }

      id = R.id.purchase_or;
      StyledTextView purchaseOr = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOr == null) {
        break missingId;
      }

      id = R.id.purchase_sub_toggle;
      StyledTextView purchaseSubToggle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSubToggle == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      StyledTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.purchase_upfront_toggle;
      StyledTextView purchaseUpfrontToggle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpfrontToggle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new FragmentPurchaseDialogBinding((FrameLayout) rootView, purchaseButtonOne,
          purchaseButtonTwo, purchaseCard, purchaseClose, purchaseConcessionBtn, purchaseHighlight,
          purchaseHint, purchaseImage, purchaseLayout, purchaseOffLeft, purchaseOffRight,
          purchaseOfferTime, purchaseOptions, purchaseOr, purchaseSubToggle, purchaseTitle,
          purchaseUpfrontToggle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a layout lacking
    // the hint view yields a message ending in id/purchase_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a binding-specific type,
    // and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
