/*
 * Binds the item_onboard_slide layout, a LinearLayout with an image, a title and a subtitle. Each
 * inflate overload builds the view and funnels into bind, which resolves the three children by id
 * one after another and only then calls the private constructor. A binding therefore either holds
 * all three or is never made. A missing child raises a NullPointerException whose message carries
 * its resource name.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class ItemOnboardSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemOnboardSlideImage;

  @NonNull
  public final StyledTextView itemOnboardSlideSubTitle;

  @NonNull
  public final StyledTextView itemOnboardSlideTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemOnboardSlideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemOnboardSlideImage, @NonNull StyledTextView itemOnboardSlideSubTitle,
      @NonNull StyledTextView itemOnboardSlideTitle) {
    this.rootView = rootView;
    this.itemOnboardSlideImage = itemOnboardSlideImage;
    this.itemOnboardSlideSubTitle = itemOnboardSlideSubTitle;
    this.itemOnboardSlideTitle = itemOnboardSlideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view stays detached, and its root layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the slide root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_onboard_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardSlideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The three lookups run image, subtitle, title. For example, with the subtitle and title both
    // absent, the break from the subtitle check leaves id set to the subtitle's id.
    missingId: {
      id = R.id.item_onboard_slide_image;
      ImageView itemOnboardSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (itemOnboardSlideImage == null) {
        break missingId;
      }

      id = R.id.item_onboard_slide_sub_title;
      StyledTextView itemOnboardSlideSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOnboardSlideSubTitle == null) {
        break missingId;
      }

      id = R.id.item_onboard_slide_title;
      StyledTextView itemOnboardSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOnboardSlideTitle == null) {
        break missingId;
      }

      return new ItemOnboardSlideBinding((LinearLayout) rootView, itemOnboardSlideImage,
          itemOnboardSlideSubTitle, itemOnboardSlideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
