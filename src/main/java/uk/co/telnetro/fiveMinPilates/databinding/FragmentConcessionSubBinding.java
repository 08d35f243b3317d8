/*
 * Binds the concession-sub screen inside a scrolling root. inflate builds the view tree and passes
 * its root to bind. bind finds the button, the header and the text field in that order and
 * constructs the binding only when all three exist. If any is missing, it throws and names the
 * first absent view.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledEditText;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Binding for fragment_concession_sub: header, reason field and submit button inside a
 * ScrollView root.
 */
public final class FragmentConcessionSubBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final StyledButton concessionSubBtn;

  @NonNull
  public final StyledTextView concessionSubHeader;

  /**
   * The reason input, a StyledEditText; the header beside it is a text view.
   */
  @NonNull
  public final StyledEditText concessionSubText;

  private FragmentConcessionSubBinding(@NonNull ScrollView rootView,
      @NonNull StyledButton concessionSubBtn, @NonNull StyledTextView concessionSubHeader,
      @NonNull StyledEditText concessionSubText) {
    this.rootView = rootView;
    this.concessionSubBtn = concessionSubBtn;
    this.concessionSubHeader = concessionSubHeader;
    this.concessionSubText = concessionSubText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The ScrollView root, which scrolls the header, field and button found below it.
    return rootView;
  }

  @NonNull
  public static FragmentConcessionSubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConcessionSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_concession_sub, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater; a true attachToParent with a null
      // parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConcessionSubBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left it holds the id that came back null:
    // for example concession_sub_header if the button was found and the header was not.
    int id;
    missingId: {
      id = R.id.concession_sub_btn;
      StyledButton concessionSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (concessionSubBtn == null) {
        break missingId;
      }

      id = R.id.concession_sub_header;
      StyledTextView concessionSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (concessionSubHeader == null) {
        break missingId;
      }

      id = R.id.concession_sub_text;
      StyledEditText concessionSubText = ViewBindings.findChildViewById(rootView, id);
      if (concessionSubText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ScrollView.
      return new FragmentConcessionSubBinding((ScrollView) rootView, concessionSubBtn,
          concessionSubHeader, concessionSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name from getResourceName instead of the
    // integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
