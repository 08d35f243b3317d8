/*
 * Binds the views of the purchase offer layout, whose root is a SwipeRefreshLayout, to typed
 * fields. Both inflate methods end in bind, which finds each child by ID in a fixed order and
 * builds an instance only when all of them are present; otherwise it throws a NullPointerException
 * naming the first missing ID. The root is exposed twice, through getRoot and through
 * purchaseOfferLoading.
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
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentPurchaseOfferBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final StyledButton purchaseOfferBtn;

  @NonNull
  public final ImageView purchaseOfferClose;

  @NonNull
  public final StyledTextView purchaseOfferHighlight;

  @NonNull
  public final CircleIndicator purchaseOfferIndicator;

  /**
   * The same object as rootView, because bind assigns the root here, so refresh state set through
   * this field or through getRoot acts on one view.
   */
  @NonNull
  public final SwipeRefreshLayout purchaseOfferLoading;

  @NonNull
  public final ViewPager purchaseOfferPager;

  private FragmentPurchaseOfferBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull StyledButton purchaseOfferBtn, @NonNull ImageView purchaseOfferClose,
      @NonNull StyledTextView purchaseOfferHighlight, @NonNull CircleIndicator purchaseOfferIndicator,
      @NonNull SwipeRefreshLayout purchaseOfferLoading, @NonNull ViewPager purchaseOfferPager) {
    this.rootView = rootView;
    this.purchaseOfferBtn = purchaseOfferBtn;
    this.purchaseOfferClose = purchaseOfferClose;
    this.purchaseOfferHighlight = purchaseOfferHighlight;
    this.purchaseOfferIndicator = purchaseOfferIndicator;
    this.purchaseOfferLoading = purchaseOfferLoading;
    this.purchaseOfferPager = purchaseOfferPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the parent only supplies layout params; the root is added
    // manually when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_purchase_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.purchase_offer_btn;
      StyledButton purchaseOfferBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOfferBtn == null) {
        break missingId;
      }

      id = R.id.purchase_offer_close;
      ImageView purchaseOfferClose = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOfferClose == null) {
        break missingId;
      }

      id = R.id.purchase_offer_highlight;
      StyledTextView purchaseOfferHighlight = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOfferHighlight == null) {
        break missingId;
      }

      id = R.id.purchase_offer_indicator;
      CircleIndicator purchaseOfferIndicator = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOfferIndicator == null) {
        break missingId;
      }

      // Taken by cast, not looked up, because findChildViewById only searches below rootView and
      // this view is the root itself. The cast runs before the pager check, so a root of another
      // type throws ClassCastException here even if the pager ID is also missing.
      SwipeRefreshLayout purchaseOfferLoading = (SwipeRefreshLayout) rootView;

      id = R.id.purchase_offer_pager;
      ViewPager purchaseOfferPager = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOfferPager == null) {
        break missingId;
      }

      return new FragmentPurchaseOfferBinding((SwipeRefreshLayout) rootView, purchaseOfferBtn,
          purchaseOfferClose, purchaseOfferHighlight, purchaseOfferIndicator, purchaseOfferLoading,
          purchaseOfferPager);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
