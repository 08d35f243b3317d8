/*
 * Binds the concession-free form inside its scrolling root. inflate builds the view tree and
 * passes the root to bind. bind resolves eight views in a fixed order: the confirm-email field and
 * layout, the email field and layout, the button, the email container, the header and the text. It
 * constructs the binding only when every one exists. The first missing view ends the labelled
 * block, and its id is reported in the exception.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledEditText;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Binding for fragment_concession_free inside a ScrollView root. concessionFreeEmail holds the
 * email and confirmation inputs, each a TextInputLayout (…Input) with its TextInputEditText
 * (…Field).
 */
public final class FragmentConcessionFreeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Both the inner edit field and its TextInputLayout are bound, each looked up by its own id, for
   * the email and confirm pairs alike.
   */
  @NonNull
  public final TextInputEditText concessionConfirmEmailField;

  @NonNull
  public final TextInputLayout concessionConfirmEmailInput;

  @NonNull
  public final TextInputEditText concessionEmailField;

  @NonNull
  public final TextInputLayout concessionEmailInput;

  @NonNull
  public final StyledButton concessionFreeBtn;

  @NonNull
  public final LinearLayout concessionFreeEmail;

  @NonNull
  public final StyledTextView concessionFreeHeader;

  /**
   * concessionFreeText is a StyledEditText, an input, while the header above it is a text view.
   */
  @NonNull
  public final StyledEditText concessionFreeText;

  /**
   * Arguments are positional and follow bind's lookup order. The two TextInputEditText and the two
   * TextInputLayout parameters share types, so swapping them would compile and silently bind the
   * wrong views.
   */
  private FragmentConcessionFreeBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText concessionConfirmEmailField,
      @NonNull TextInputLayout concessionConfirmEmailInput,
      @NonNull TextInputEditText concessionEmailField,
      @NonNull TextInputLayout concessionEmailInput, @NonNull StyledButton concessionFreeBtn,
      @NonNull LinearLayout concessionFreeEmail, @NonNull StyledTextView concessionFreeHeader,
      @NonNull StyledEditText concessionFreeText) {
    this.rootView = rootView;
    this.concessionConfirmEmailField = concessionConfirmEmailField;
    this.concessionConfirmEmailInput = concessionConfirmEmailInput;
    this.concessionEmailField = concessionEmailField;
    this.concessionEmailInput = concessionEmailInput;
    this.concessionFreeBtn = concessionFreeBtn;
    this.concessionFreeEmail = concessionFreeEmail;
    this.concessionFreeHeader = concessionFreeHeader;
    this.concessionFreeText = concessionFreeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConcessionFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConcessionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_concession_free, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the inflater was given it only for layout
      // params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConcessionFreeBinding bind(@NonNull View rootView) {
    // id names the view being looked up at each step, so when the block is left it identifies the
    // first view that was missing.
    int id;
    missingId: {
      // Example: if the confirm-email field exists but its layout does not, id is
      // concession_confirm_email_input at the break, and the message names that view.
      id = R.id.concession_confirm_email_field;
      TextInputEditText concessionConfirmEmailField = ViewBindings.findChildViewById(rootView, id);
      if (concessionConfirmEmailField == null) {
        break missingId;
      }

      id = R.id.concession_confirm_email_input;
      TextInputLayout concessionConfirmEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (concessionConfirmEmailInput == null) {
        break missingId;
      }

      id = R.id.concession_email_field;
      // This lookup has the same type as the confirm-email field; the id alone tells them apart.
      TextInputEditText concessionEmailField = ViewBindings.findChildViewById(rootView, id);
      if (concessionEmailField == null) {
        break missingId;
      }

      id = R.id.concession_email_input;
      TextInputLayout concessionEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (concessionEmailInput == null) {
        break missingId;
      }

      id = R.id.concession_free_btn;
      StyledButton concessionFreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (concessionFreeBtn == null) {
        break missingId;
      }

      id = R.id.concession_free_email;
      // The container for the email inputs is checked after the inputs inside it; any missing one
      // stops the build.
      LinearLayout concessionFreeEmail = ViewBindings.findChildViewById(rootView, id);
      if (concessionFreeEmail == null) {
        break missingId;
      }

      id = R.id.concession_free_header;
      StyledTextView concessionFreeHeader = ViewBindings.findChildViewById(rootView, id);
      if (concessionFreeHeader == null) {
        break missingId;
      }

      id = R.id.concession_free_text;
      StyledEditText concessionFreeText = ViewBindings.findChildViewById(rootView, id);
      if (concessionFreeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ScrollView.
      return new FragmentConcessionFreeBinding((ScrollView) rootView, concessionConfirmEmailField,
          concessionConfirmEmailInput, concessionEmailField, concessionEmailInput,
          concessionFreeBtn, concessionFreeEmail, concessionFreeHeader, concessionFreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name from getResourceName rather than the integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
