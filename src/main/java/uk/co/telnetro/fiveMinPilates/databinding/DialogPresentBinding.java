/*
 * Binds a dialog layout's close icon, content container and title text under a LinearLayout root
 * to typed fields. The inflate overloads both route through bind, which looks up the close icon,
 * then the container, then the title. bind returns a binding only once all three are found and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class DialogPresentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPresentClose;

  @NonNull
  public final FrameLayout dialogPresentContainer;

  @NonNull
  public final StyledTextView dialogPresentTitle;

  /**
   * Only bind calls this, after all three views have been found and cast to their declared types.
   */
  private DialogPresentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPresentClose, @NonNull FrameLayout dialogPresentContainer,
      @NonNull StyledTextView dialogPresentTitle) {
    this.rootView = rootView;
    this.dialogPresentClose = dialogPresentClose;
    this.dialogPresentContainer = dialogPresentContainer;
    this.dialogPresentTitle = dialogPresentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the returned view while still
    // taking layout params from parent. The explicit addView below attaches it on request, and
    // needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.dialog_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The return inside the block is its only normal exit, so the throw after it runs only after a
    // break. For example, if the close icon is found but the container is not, id is
    // R.id.dialog_present_container when the block is left.
    missingId: {
      id = R.id.dialog_present_close;
      ImageView dialogPresentClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPresentClose == null) {
        break missingId;
      }

      id = R.id.dialog_present_container;
      FrameLayout dialogPresentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogPresentContainer == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when the close icon and container both
      // exist.
      id = R.id.dialog_present_title;
      StyledTextView dialogPresentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPresentTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws once all lookups have passed.
      return new DialogPresentBinding((LinearLayout) rootView, dialogPresentClose,
          dialogPresentContainer, dialogPresentTitle);
    }
    // Produces the view's package:type/entry name so the exception message identifies it by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
