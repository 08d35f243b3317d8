/*
 * Binds a two-view dialog layout, with an info text view and a button under a LinearLayout root,
 * to typed fields. Both inflate overloads end in bind, which checks the text view and then the
 * button. bind builds the binding only when both exist; otherwise it throws a NullPointerException
 * naming the first missing view.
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

public final class DialogConcessionReapplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledTextView concessionDialogReapplyInfo;

  @NonNull
  public final StyledButton dialogConcessionReapplyBtn;

  /**
   * Private, so construction goes through bind, and both views have been found before they are
   * stored.
   */
  private DialogConcessionReapplyBinding(@NonNull LinearLayout rootView,
      @NonNull StyledTextView concessionDialogReapplyInfo,
      @NonNull StyledButton dialogConcessionReapplyBtn) {
    this.rootView = rootView;
    this.concessionDialogReapplyInfo = concessionDialogReapplyInfo;
    this.dialogConcessionReapplyBtn = dialogConcessionReapplyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConcessionReapplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConcessionReapplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately, so bind always
    // receives the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_concession_reapply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConcessionReapplyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Because the block ends in a return, reaching the code after it means a break occurred, with
    // id naming the view that failed. For example, a layout with the info text but no button
    // reports dialog_concession_reapply_btn.
    missingId: {
      id = R.id.concession_dialog_reapply_info;
      StyledTextView concessionDialogReapplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (concessionDialogReapplyInfo == null) {
        break missingId;
      }

      id = R.id.dialog_concession_reapply_btn;
      // A view with this id but of a class other than StyledButton fails here with
      // ClassCastException rather than producing null.
      StyledButton dialogConcessionReapplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConcessionReapplyBtn == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a LinearLayout.
      return new DialogConcessionReapplyBinding((LinearLayout) rootView,
          concessionDialogReapplyInfo, dialogConcessionReapplyBtn);
    }
    // The numeric id is turned back into its full resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
