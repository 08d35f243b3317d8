/*
 * Binds the concession options screen. inflate builds the view tree and passes its root to bind.
 * bind resolves the content text, the button, the header and the tab bar in that order and calls
 * the constructor only when all four exist. Otherwise it throws and names the first view it could
 * not find.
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

import com.google.android.material.tabs.TabLayout;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledButton;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

/**
 * Binding for fragment_concession_options: header, option tabs, overview text and next button
 * under a LinearLayout root.
 */
public final class FragmentConcessionOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The option text is singular, content, while the other three fields use options; the names
   * follow their ids as they stand.
   */
  @NonNull
  public final StyledTextView concessionOptionContent;

  @NonNull
  public final StyledButton concessionOptionsBtn;

  @NonNull
  public final StyledTextView concessionOptionsHeader;

  /**
   * A Material TabLayout, looked up like the styled views by its id.
   */
  @NonNull
  public final TabLayout concessionOptionsTab;

  /**
   * Parameters are positional and two are StyledTextView, content and header, so swapping them
   * would compile yet bind each to the other's view.
   */
  private FragmentConcessionOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull StyledTextView concessionOptionContent, @NonNull StyledButton concessionOptionsBtn,
      @NonNull StyledTextView concessionOptionsHeader, @NonNull TabLayout concessionOptionsTab) {
    this.rootView = rootView;
    this.concessionOptionContent = concessionOptionContent;
    this.concessionOptionsBtn = concessionOptionsBtn;
    this.concessionOptionsHeader = concessionOptionsHeader;
    this.concessionOptionsTab = concessionOptionsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConcessionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the inflated root has no layout params built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConcessionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_concession_options, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the inflater got the parent only to build
      // layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConcessionOptionsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so at the throw it holds the first id that returned null.
    int id;
    missingId: {
      id = R.id.concession_option_content;
      StyledTextView concessionOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (concessionOptionContent == null) {
        break missingId;
      }

      id = R.id.concession_options_btn;
      StyledButton concessionOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (concessionOptionsBtn == null) {
        break missingId;
      }

      id = R.id.concession_options_header;
      StyledTextView concessionOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (concessionOptionsHeader == null) {
        break missingId;
      }

      // Example: with the content, button and header found but the tab bar missing, id is
      // concession_options_tab at the break and the message names it.
      id = R.id.concession_options_tab;
      TabLayout concessionOptionsTab = ViewBindings.findChildViewById(rootView, id);
      if (concessionOptionsTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentConcessionOptionsBinding((LinearLayout) rootView, concessionOptionContent,
          concessionOptionsBtn, concessionOptionsHeader, concessionOptionsTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name of the missing id for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
