/*
 * Binds the account screen layout, rooted at a LinearLayout, to typed references for sixteen child
 * views: one StyledButton, six StyledTextView, eight LinearLayout and one RecyclerView. inflate
 * builds the tree from R.layout.fragment_account_auth and hands it to bind. bind looks up each
 * child by id in declaration order and throws on the first one that is absent. A returned instance
 * therefore carries all sixteen references, each fixed at construction, and getRoot returns the
 * root they were found under.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * All child fields are public and final, so callers read them directly and can never point them at
 * a different view after binding.
 */
public final class FragmentAccountAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledButton accountAuthContinue;

  @NonNull
  public final StyledTextView accountAuthDeleteBtn;

  /**
   * Containers are exposed as plain LinearLayout references, so callers reach their own children
   * through these views rather than through separate fields.
   */
  @NonNull
  public final LinearLayout accountAuthDeleteView;

  @NonNull
  public final StyledTextView accountAuthEmail;

  @NonNull
  public final StyledTextView accountAuthEmailLabel;

  @NonNull
  public final StyledTextView accountAuthResendLink;

  @NonNull
  public final LinearLayout accountAuthStatusView;

  @NonNull
  public final StyledTextView accountAuthSubBtn;

  @NonNull
  public final LinearLayout accountAuthSubscriptionsView;

  @NonNull
  public final LinearLayout accountAuthVerification;

  @NonNull
  public final LinearLayout accountPurchasesView;

  /**
   * The binding assigns no adapter or layout manager to this list; it displays nothing until the
   * caller supplies them.
   */
  @NonNull
  public final RecyclerView accountValidPurchasesList;

  @NonNull
  public final StyledTextView purchasesRestoreBtn;

  @NonNull
  public final LinearLayout restoreActionView;

  @NonNull
  public final LinearLayout restoreProgressView;

  @NonNull
  public final LinearLayout restoreValidView;

  /**
   * Arguments arrive in the order bind finds them, which matches field declaration order. Because
   * eight arguments are LinearLayout and six are StyledTextView, swapping two of the same type
   * would still compile but would wire fields to the wrong views.
   */
  private FragmentAccountAuthBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton accountAuthContinue, @NonNull StyledTextView accountAuthDeleteBtn,
      @NonNull LinearLayout accountAuthDeleteView, @NonNull StyledTextView accountAuthEmail,
      @NonNull StyledTextView accountAuthEmailLabel, @NonNull StyledTextView accountAuthResendLink,
      @NonNull LinearLayout accountAuthStatusView, @NonNull StyledTextView accountAuthSubBtn,
      @NonNull LinearLayout accountAuthSubscriptionsView,
      @NonNull LinearLayout accountAuthVerification, @NonNull LinearLayout accountPurchasesView,
      @NonNull RecyclerView accountValidPurchasesList, @NonNull StyledTextView purchasesRestoreBtn,
      @NonNull LinearLayout restoreActionView, @NonNull LinearLayout restoreProgressView,
      @NonNull LinearLayout restoreValidView) {
    this.rootView = rootView;
    this.accountAuthContinue = accountAuthContinue;
    this.accountAuthDeleteBtn = accountAuthDeleteBtn;
    this.accountAuthDeleteView = accountAuthDeleteView;
    this.accountAuthEmail = accountAuthEmail;
    this.accountAuthEmailLabel = accountAuthEmailLabel;
    this.accountAuthResendLink = accountAuthResendLink;
    this.accountAuthStatusView = accountAuthStatusView;
    this.accountAuthSubBtn = accountAuthSubBtn;
    this.accountAuthSubscriptionsView = accountAuthSubscriptionsView;
    this.accountAuthVerification = accountAuthVerification;
    this.accountPurchasesView = accountPurchasesView;
    this.accountValidPurchasesList = accountValidPurchasesList;
    this.purchasesRestoreBtn = purchasesRestoreBtn;
    this.restoreActionView = restoreActionView;
    this.restoreProgressView = restoreProgressView;
    this.restoreValidView = restoreValidView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller is responsible for placing the returned root
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; adding to it happens separately so that bind
    // always gets the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_account_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAuthBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_auth_continue;
      // Example: if the first seven children exist but account_auth_sub_btn does not, the break
      // leaves id at R.id.account_auth_sub_btn. The remaining eight lookups are skipped, and the
      // exception names that id.
      StyledButton accountAuthContinue = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthContinue == null) {
        break missingId;
      }

      id = R.id.account_auth_delete_btn;
      StyledTextView accountAuthDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthDeleteBtn == null) {
        break missingId;
      }

      id = R.id.account_auth_delete_view;
      LinearLayout accountAuthDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthDeleteView == null) {
        break missingId;
      }

      id = R.id.account_auth_email;
      StyledTextView accountAuthEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthEmail == null) {
        break missingId;
      }

      id = R.id.account_auth_email_label;
      StyledTextView accountAuthEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthEmailLabel == null) {
        break missingId;
      }

      id = R.id.account_auth_resend_link;
      StyledTextView accountAuthResendLink = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthResendLink == null) {
        break missingId;
      }

      id = R.id.account_auth_status_view;
      LinearLayout accountAuthStatusView = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthStatusView == null) {
        break missingId;
      }

      id = R.id.account_auth_sub_btn;
      StyledTextView accountAuthSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthSubBtn == null) {
        break missingId;
      }

      id = R.id.account_auth_subscriptions_view;
      LinearLayout accountAuthSubscriptionsView = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthSubscriptionsView == null) {
        break missingId;
      }

      id = R.id.account_auth_verification;
      LinearLayout accountAuthVerification = ViewBindings.findChildViewById(rootView, id);
      if (accountAuthVerification == null) {
        break missingId;
      }

      id = R.id.account_purchases_view;
      LinearLayout accountPurchasesView = ViewBindings.findChildViewById(rootView, id);
      if (accountPurchasesView == null) {
        break missingId;
      }

      id = R.id.account_valid_purchases_list;
      RecyclerView accountValidPurchasesList = ViewBindings.findChildViewById(rootView, id);
      if (accountValidPurchasesList == null) {
        break missingId;
      }

      id = R.id.purchases_restore_btn;
      StyledTextView purchasesRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchasesRestoreBtn == null) {
        break missingId;
      }

      id = R.id.restore_action_view;
      LinearLayout restoreActionView = ViewBindings.findChildViewById(rootView, id);
      if (restoreActionView == null) {
        break missingId;
      }

      id = R.id.restore_progress_view;
      LinearLayout restoreProgressView = ViewBindings.findChildViewById(rootView, id);
      if (restoreProgressView == null) {
        break missingId;
      }

      id = R.id.restore_valid_view;
      LinearLayout restoreValidView = ViewBindings.findChildViewById(rootView, id);
      if (restoreValidView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; bind called on any other view
      // type fails here with ClassCastException.
      return new FragmentAccountAuthBinding((LinearLayout) rootView, accountAuthContinue,
          accountAuthDeleteBtn, accountAuthDeleteView, accountAuthEmail, accountAuthEmailLabel,
          accountAuthResendLink, accountAuthStatusView, accountAuthSubBtn,
          accountAuthSubscriptionsView, accountAuthVerification, accountPurchasesView,
          accountValidPurchasesList, purchasesRestoreBtn, restoreActionView, restoreProgressView,
          restoreValidView);
    }
    // getResourceName maps the numeric id to a package:type/entry string such as
    // uk.co.telnetro.fiveMinPilates:id/restore_valid_view, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance has been created at this point, so a failed bind hands the caller nothing partly
    // bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
