/*
 * Binds the concession-enter layout. inflate builds the view tree and passes its root to bind.
 * bind finds the button and then the content text, and constructs the binding only when both
 * exist. Otherwise it throws with the name of the first view it could not find.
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
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Binding for fragment_concession_enter: the requirement text and the proceed button under a
 * LinearLayout root.
 */
public final class FragmentConcessionEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledButton concessionEnterBtn;

  @NonNull
  public final StyledTextView concessionEnterContent;

  private FragmentConcessionEnterBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton concessionEnterBtn, @NonNull StyledTextView concessionEnterContent) {
    this.rootView = rootView;
    this.concessionEnterBtn = concessionEnterBtn;
    this.concessionEnterContent = concessionEnterContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConcessionEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConcessionEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_concession_enter, parent, false);
    if (attachToParent) {
      // The parent was passed to the inflater only for layout params; the view is attached here,
      // and a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConcessionEnterBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so at the throw it holds the first id not found:
    // with the button present and the content missing, it is concession_enter_content.
    int id;
    missingId: {
      id = R.id.concession_enter_btn;
      StyledButton concessionEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (concessionEnterBtn == null) {
        break missingId;
      }

      id = R.id.concession_enter_content;
      StyledTextView concessionEnterContent = ViewBindings.findChildViewById(rootView, id);
      if (concessionEnterContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentConcessionEnterBinding((LinearLayout) rootView, concessionEnterBtn,
          concessionEnterContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
