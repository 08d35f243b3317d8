/*
 * Binds a small dialog layout, with an info text view and one button under a LinearLayout root, to
 * typed fields. The inflate overloads pass their result to bind, which finds the text first and
 * then the button. bind returns a binding only when both are present and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class DialogConcessionFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledTextView concessionDialogFreeInfo;

  @NonNull
  public final StyledButton dialogConcessionFreeBtn;

  /**
   * Only bind constructs this, so both fields are always non-null views of the declared types.
   */
  private DialogConcessionFreeBinding(@NonNull LinearLayout rootView,
      @NonNull StyledTextView concessionDialogFreeInfo,
      @NonNull StyledButton dialogConcessionFreeBtn) {
    this.rootView = rootView;
    this.concessionDialogFreeInfo = concessionDialogFreeInfo;
    this.dialogConcessionFreeBtn = dialogConcessionFreeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConcessionFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConcessionFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent. When
    // attachToParent is true, the root is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_concession_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConcessionFreeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The trailing return is the block's only normal exit; any break jumps to the throw with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.concession_dialog_free_info;
      StyledTextView concessionDialogFreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (concessionDialogFreeInfo == null) {
        break missingId;
      }

      // The button is looked up second, so if the info text is also missing, the error names
      // concession_dialog_free_info instead.
      id = R.id.dialog_concession_free_btn;
      StyledButton dialogConcessionFreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConcessionFreeBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new DialogConcessionFreeBinding((LinearLayout) rootView, concessionDialogFreeInfo,
          dialogConcessionFreeBtn);
    }
    // getResourceName expands the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
