/*
 * Binds the four views of a start card: a box, a shape image, and styled title and subtitle texts.
 * One inflate overload works without a parent; the other inflates against an optional parent,
 * attaches only on request, and then calls bind on the new root. bind finds each view by ID, casts
 * the root to FrameLayout, and throws naming the first view that is absent.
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

public final class ViewStartBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout because bind casts the root, letting getRoot return that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout viewStartBox;

  @NonNull
  public final ImageView viewStartShape;

  @NonNull
  public final StyledTextView viewStartSubtitle;

  @NonNull
  public final StyledTextView viewStartTitle;

  private ViewStartBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout viewStartBox,
      @NonNull ImageView viewStartShape, @NonNull StyledTextView viewStartSubtitle,
      @NonNull StyledTextView viewStartTitle) {
    this.rootView = rootView;
    this.viewStartBox = viewStartBox;
    this.viewStartShape = viewStartShape;
    this.viewStartSubtitle = viewStartSubtitle;
    this.viewStartTitle = viewStartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is unattached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.view_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStartBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still set. For example, if the box and
    // shape are found but the subtitle is not, id is R.id.view_start_subtitle and that name
    // appears in the message.
    missingId: {
      id = R.id.view_start_box;
      LinearLayout viewStartBox = ViewBindings.findChildViewById(rootView, id);
      if (viewStartBox == null) {
        break missingId;
      }

      id = R.id.view_start_shape;
      ImageView viewStartShape = ViewBindings.findChildViewById(rootView, id);
      if (viewStartShape == null) {
        break missingId;
      }

      id = R.id.view_start_subtitle;
      StyledTextView viewStartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewStartSubtitle == null) {
        break missingId;
      }

      id = R.id.view_start_title;
      StyledTextView viewStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewStartTitle == null) {
        break missingId;
      }

      // Cast only after all four views are found, so a root of another type fails here rather than
      // at a lookup.
      return new ViewStartBinding((FrameLayout) rootView, viewStartBox, viewStartShape,
          viewStartSubtitle, viewStartTitle);
    }
    // Runs only when a view is missing, turning its numeric ID into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
