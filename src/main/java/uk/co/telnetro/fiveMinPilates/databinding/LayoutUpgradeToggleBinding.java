/*
 * Holds direct references to the views of an upgrade toggle with an annual and a monthly option,
 * each made of a container, a check image and a styled text. inflate adds the layout's views
 * straight into a required parent and then binds that parent, so the parent becomes the root. bind
 * looks up every view by ID and either returns a fully filled binding or throws on the first one
 * it cannot find. All fields are final, so a binding never changes after it is built.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class LayoutUpgradeToggleBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent rather than a view from the
   * layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout upgradeToggleAnnual;

  @NonNull
  public final ImageView upgradeToggleAnnualCheck;

  @NonNull
  public final StyledTextView upgradeToggleAnnualText;

  @NonNull
  public final FrameLayout upgradeToggleMonthly;

  @NonNull
  public final ImageView upgradeToggleMonthlyCheck;

  @NonNull
  public final StyledTextView upgradeToggleMonthlyText;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned a non-null view.
   */
  private LayoutUpgradeToggleBinding(@NonNull View rootView,
      @NonNull FrameLayout upgradeToggleAnnual, @NonNull ImageView upgradeToggleAnnualCheck,
      @NonNull StyledTextView upgradeToggleAnnualText, @NonNull FrameLayout upgradeToggleMonthly,
      @NonNull ImageView upgradeToggleMonthlyCheck,
      @NonNull StyledTextView upgradeToggleMonthlyText) {
    this.rootView = rootView;
    this.upgradeToggleAnnual = upgradeToggleAnnual;
    this.upgradeToggleAnnualCheck = upgradeToggleAnnualCheck;
    this.upgradeToggleAnnualText = upgradeToggleAnnualText;
    this.upgradeToggleMonthly = upgradeToggleMonthly;
    this.upgradeToggleMonthlyCheck = upgradeToggleMonthlyCheck;
    this.upgradeToggleMonthlyText = upgradeToggleMonthlyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even with the annotation because this layout can only be inflated into an existing
    // parent: the parent both receives the views and becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so they already sit under it
    // when bind searches.
    inflater.inflate(R.layout.layout_upgrade_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutUpgradeToggleBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it still names the first view that was not
    // found.
    int id;
    // Each lookup breaks out of this block on its first null result, and reaching the return means
    // all six were found. For example, if the annual container and check are found but the annual
    // text is not, id is left as R.id.upgrade_toggle_annual_text and the exception names that
    // resource.
    missingId: {
      id = R.id.upgrade_toggle_annual;
      // findChildViewById searches inside the children of rootView, so a root that itself carries
      // this ID does not match.
      FrameLayout upgradeToggleAnnual = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToggleAnnual == null) {
        break missingId;
      }

      id = R.id.upgrade_toggle_annual_check;
      ImageView upgradeToggleAnnualCheck = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToggleAnnualCheck == null) {
        break missingId;
      }

      id = R.id.upgrade_toggle_annual_text;
      StyledTextView upgradeToggleAnnualText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToggleAnnualText == null) {
        break missingId;
      }

      id = R.id.upgrade_toggle_monthly;
      FrameLayout upgradeToggleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToggleMonthly == null) {
        break missingId;
      }

      id = R.id.upgrade_toggle_monthly_check;
      ImageView upgradeToggleMonthlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToggleMonthlyCheck == null) {
        break missingId;
      }

      id = R.id.upgrade_toggle_monthly_text;
      StyledTextView upgradeToggleMonthlyText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToggleMonthlyText == null) {
        break missingId;
      }

      return new LayoutUpgradeToggleBinding(rootView, upgradeToggleAnnual, upgradeToggleAnnualCheck,
          upgradeToggleAnnualText, upgradeToggleMonthly, upgradeToggleMonthlyCheck,
          upgradeToggleMonthlyText);
    }
    // Runs only on failure; getResourceName turns the numeric ID into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
