/*
 * Binds the account creation layout, rooted at a LinearLayout, to eight children: one
 * StyledButton, three StyledTextView, two TextInputEditText and two TextInputLayout. The inflate
 * overloads create the view tree and pass it to bind. bind resolves the children by id in
 * declaration order and stops at the first missing one with an exception. Otherwise it returns an
 * instance whose final fields keep those references for its lifetime.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentAccountCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledButton accountActionBtn;

  @NonNull
  public final StyledTextView accountCreateDescription;

  @NonNull
  public final StyledTextView accountCreateLink;

  @NonNull
  public final StyledTextView accountCreateTitle;

  /**
   * The edit field is looked up by its own id, separately from the matching TextInputLayout, so
   * the layout must give both views ids for bind to succeed.
   */
  @NonNull
  public final TextInputEditText accountEmailField;

  @NonNull
  public final TextInputLayout accountEmailInput;

  @NonNull
  public final TextInputEditText accountPasswordField;

  @NonNull
  public final TextInputLayout accountPasswordInput;

  /**
   * Private, so instances come only from bind. Its parameter order mirrors the lookup order, and
   * the two pairs of same-typed text-field arguments would compile even if swapped.
   */
  private FragmentAccountCreateBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton accountActionBtn, @NonNull StyledTextView accountCreateDescription,
      @NonNull StyledTextView accountCreateLink, @NonNull StyledTextView accountCreateTitle,
      @NonNull TextInputEditText accountEmailField, @NonNull TextInputLayout accountEmailInput,
      @NonNull TextInputEditText accountPasswordField,
      @NonNull TextInputLayout accountPasswordInput) {
    this.rootView = rootView;
    this.accountActionBtn = accountActionBtn;
    this.accountCreateDescription = accountCreateDescription;
    this.accountCreateLink = accountCreateLink;
    this.accountCreateTitle = accountCreateTitle;
    this.accountEmailField = accountEmailField;
    this.accountEmailInput = accountEmailInput;
    this.accountPasswordField = accountPasswordField;
    this.accountPasswordInput = accountPasswordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root; the explicit addView
    // below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCreateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_action_btn;
      StyledButton accountActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountActionBtn == null) {
        break missingId;
      }

      id = R.id.account_create_description;
      StyledTextView accountCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountCreateDescription == null) {
        break missingId;
      }

      id = R.id.account_create_link;
      StyledTextView accountCreateLink = ViewBindings.findChildViewById(rootView, id);
      if (accountCreateLink == null) {
        break missingId;
      }

      id = R.id.account_create_title;
      StyledTextView accountCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCreateTitle == null) {
        break missingId;
      }

      id = R.id.account_email_field;
      // If account_email_field exists but R.id.account_email_input does not, the break leaves id
      // at the input's id. Both password lookups are skipped, and only that one id is reported.
      TextInputEditText accountEmailField = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailField == null) {
        break missingId;
      }

      id = R.id.account_email_input;
      TextInputLayout accountEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailInput == null) {
        break missingId;
      }

      id = R.id.account_password_field;
      TextInputEditText accountPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (accountPasswordField == null) {
        break missingId;
      }

      id = R.id.account_password_input;
      TextInputLayout accountPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (accountPasswordInput == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other view type fails with
      // ClassCastException here.
      return new FragmentAccountCreateBinding((LinearLayout) rootView, accountActionBtn,
          accountCreateDescription, accountCreateLink, accountCreateTitle, accountEmailField,
          accountEmailInput, accountPasswordField, accountPasswordInput);
    }
    // Converts the failing id to its resource name, e.g.
    // uk.co.telnetro.fiveMinPilates:id/account_email_input.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException for every missing child, so only the message tells
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
