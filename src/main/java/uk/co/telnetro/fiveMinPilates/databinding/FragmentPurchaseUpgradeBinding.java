/*
 * Binds the views of the purchase upgrade layout to typed fields, including a Lottie animation
 * view, an UpgradeToggleView, buttons, images and text views. Both inflate methods funnel into
 * bind, which looks up each child by ID in a fixed order and calls the private constructor only
 * after every lookup succeeds. The root SwipeRefreshLayout is not looked up but cast and stored
 * twice, once as the root and once as purchaseUpgradeLoading. A missing child ID ends in a
 * NullPointerException naming the first absent resource, and no binding is returned.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.toggle.UpgradeToggleView;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentPurchaseUpgradeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LottieAnimationView purchaseUpgradeAnimation;

  @NonNull
  public final StyledButton purchaseUpgradeBtn;

  @NonNull
  public final ImageView purchaseUpgradeClose;

  @NonNull
  public final StyledTextView purchaseUpgradeDescription;

  @NonNull
  public final StyledTextView purchaseUpgradeHighlight;

  @NonNull
  public final ImageView purchaseUpgradeImage;

  /**
   * Holds the root view itself, the same object getRoot returns, so changes through either
   * reference act on one view.
   */
  @NonNull
  public final SwipeRefreshLayout purchaseUpgradeLoading;

  @NonNull
  public final StyledButton purchaseUpgradeLoseBtn;

  @NonNull
  public final StyledTextView purchaseUpgradeOffer;

  @NonNull
  public final StyledTextView purchaseUpgradeOfferOff;

  @NonNull
  public final StyledTextView purchaseUpgradeOfferOnly;

  @NonNull
  public final StyledTextView purchaseUpgradeTitle;

  @NonNull
  public final UpgradeToggleView purchaseUpgradeToggle;

  /**
   * Private, so only bind creates instances, and it passes only views it has checked for null.
   */
  private FragmentPurchaseUpgradeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LottieAnimationView purchaseUpgradeAnimation, @NonNull StyledButton purchaseUpgradeBtn,
      @NonNull ImageView purchaseUpgradeClose, @NonNull StyledTextView purchaseUpgradeDescription,
      @NonNull StyledTextView purchaseUpgradeHighlight, @NonNull ImageView purchaseUpgradeImage,
      @NonNull SwipeRefreshLayout purchaseUpgradeLoading, @NonNull StyledButton purchaseUpgradeLoseBtn,
      @NonNull StyledTextView purchaseUpgradeOffer, @NonNull StyledTextView purchaseUpgradeOfferOff,
      @NonNull StyledTextView purchaseUpgradeOfferOnly, @NonNull StyledTextView purchaseUpgradeTitle,
      @NonNull UpgradeToggleView purchaseUpgradeToggle) {
    this.rootView = rootView;
    this.purchaseUpgradeAnimation = purchaseUpgradeAnimation;
    this.purchaseUpgradeBtn = purchaseUpgradeBtn;
    this.purchaseUpgradeClose = purchaseUpgradeClose;
    this.purchaseUpgradeDescription = purchaseUpgradeDescription;
    this.purchaseUpgradeHighlight = purchaseUpgradeHighlight;
    this.purchaseUpgradeImage = purchaseUpgradeImage;
    this.purchaseUpgradeLoading = purchaseUpgradeLoading;
    this.purchaseUpgradeLoseBtn = purchaseUpgradeLoseBtn;
    this.purchaseUpgradeOffer = purchaseUpgradeOffer;
    this.purchaseUpgradeOfferOff = purchaseUpgradeOfferOff;
    this.purchaseUpgradeOfferOnly = purchaseUpgradeOfferOnly;
    this.purchaseUpgradeTitle = purchaseUpgradeTitle;
    this.purchaseUpgradeToggle = purchaseUpgradeToggle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment happens through addView only when
    // attachToParent is true, which needs a non-null parent. Either path ends in bind, so a layout
    // missing a required ID throws here.
    View root = inflater.inflate(R.layout.fragment_purchase_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseUpgradeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block and reassigned before each lookup, so after a break it
    // identifies the view that was not found.
    int id;
    // Lookups run in this fixed order and the first null breaks out, so only the earliest missing
    // ID is reported; the return is reached only when every child was found.
    missingId: {
      id = R.id.purchase_upgrade_animation;
      // The generic result is cast to the declared type, so an ID attached to a view of another
      // class, here anything that is not a LottieAnimationView, throws ClassCastException instead
      // of breaking out.
      LottieAnimationView purchaseUpgradeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeAnimation == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_btn;
      StyledButton purchaseUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_close;
      ImageView purchaseUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeClose == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_description;
      StyledTextView purchaseUpgradeDescription = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeDescription == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_highlight;
      StyledTextView purchaseUpgradeHighlight = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeHighlight == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_image;
      ImageView purchaseUpgradeImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeImage == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below rootView, and this view is the root,
      // so it is cast directly. The cast happens before the later lookups, so a root of another
      // type throws ClassCastException here.
      SwipeRefreshLayout purchaseUpgradeLoading = (SwipeRefreshLayout) rootView;

      id = R.id.purchase_upgrade_lose_btn;
      StyledButton purchaseUpgradeLoseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeLoseBtn == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_offer;
      StyledTextView purchaseUpgradeOffer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeOffer == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_offer_off;
      StyledTextView purchaseUpgradeOfferOff = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeOfferOff == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_offer_only;
      StyledTextView purchaseUpgradeOfferOnly = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeOfferOnly == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_title;
      StyledTextView purchaseUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.purchase_upgrade_toggle;
      UpgradeToggleView purchaseUpgradeToggle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUpgradeToggle == null) {
        break missingId;
      }

      // Casts the same root again; both this argument and purchaseUpgradeLoading refer to one
      // object.
      return new FragmentPurchaseUpgradeBinding((SwipeRefreshLayout) rootView,
          purchaseUpgradeAnimation, purchaseUpgradeBtn, purchaseUpgradeClose,
          purchaseUpgradeDescription, purchaseUpgradeHighlight, purchaseUpgradeImage,
          purchaseUpgradeLoading, purchaseUpgradeLoseBtn, purchaseUpgradeOffer,
          purchaseUpgradeOfferOff, purchaseUpgradeOfferOnly, purchaseUpgradeTitle,
          purchaseUpgradeToggle);
    }
    // getResourceName converts the stored ID to its package:type/name text, for example ending in
    // id/purchase_upgrade_toggle when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
