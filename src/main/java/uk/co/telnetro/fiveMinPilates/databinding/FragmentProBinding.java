/*
 * Binds the pro screen: a SwipeRefreshLayout root holding an active block, a plan block and an
 * error block, each with styled text views. inflate loads R.layout.fragment_pro and passes it to
 * bind. bind resolves eleven children by id and builds the binding only when all of them exist.
 * proLoading is not a child but the root itself, so its refresh state is driven through the same
 * object getRoot returns.
 */
package uk.co.telnetro.fiveMinPilates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.ui.view.StyledTextView;

public final class FragmentProBinding implements ViewBinding {
  /**
   * bind casts the given view to SwipeRefreshLayout, so a layout with any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout proActiveBlock;

  @NonNull
  public final StyledTextView proCancel;

  @NonNull
  public final StyledTextView proConcessionInfo;

  @NonNull
  public final ImageView proError;

  @NonNull
  public final LinearLayout proErrorBlock;

  @NonNull
  public final StyledTextView proErrorMessage;

  /**
   * Set from the root view rather than found by id, so this field and rootView always refer to one
   * object.
   */
  @NonNull
  public final SwipeRefreshLayout proLoading;

  @NonNull
  public final LinearLayout proPlanBlock;

  @NonNull
  public final StyledTextView proPlanInfo;

  @NonNull
  public final StyledTextView proPlanType;

  @NonNull
  public final StyledTextView proStatus;

  @NonNull
  public final StyledTextView proType;

  private FragmentProBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout proActiveBlock, @NonNull StyledTextView proCancel,
      @NonNull StyledTextView proConcessionInfo, @NonNull ImageView proError,
      @NonNull LinearLayout proErrorBlock, @NonNull StyledTextView proErrorMessage,
      @NonNull SwipeRefreshLayout proLoading, @NonNull LinearLayout proPlanBlock,
      @NonNull StyledTextView proPlanInfo, @NonNull StyledTextView proPlanType,
      @NonNull StyledTextView proStatus, @NonNull StyledTextView proType) {
    this.rootView = rootView;
    this.proActiveBlock = proActiveBlock;
    this.proCancel = proCancel;
    this.proConcessionInfo = proConcessionInfo;
    this.proError = proError;
    this.proErrorBlock = proErrorBlock;
    this.proErrorMessage = proErrorMessage;
    this.proLoading = proLoading;
    this.proPlanBlock = proPlanBlock;
    this.proPlanInfo = proPlanInfo;
    this.proPlanType = proPlanType;
    this.proStatus = proStatus;
    this.proType = proType;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind always gets the layout's own root. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order and stop at the first null. For example, if pro_cancel
    // and pro_status are both missing, only pro_cancel is named.
    missingId: {
      id = R.id.pro_active_block;
      LinearLayout proActiveBlock = ViewBindings.findChildViewById(rootView, id);
      if (proActiveBlock == null) {
        break missingId;
      }

      id = R.id.pro_cancel;
      StyledTextView proCancel = ViewBindings.findChildViewById(rootView, id);
      if (proCancel == null) {
        break missingId;
      }

      id = R.id.pro_concession_info;
      StyledTextView proConcessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (proConcessionInfo == null) {
        break missingId;
      }

      id = R.id.pro_error;
      ImageView proError = ViewBindings.findChildViewById(rootView, id);
      if (proError == null) {
        break missingId;
      }

      id = R.id.pro_error_block;
      LinearLayout proErrorBlock = ViewBindings.findChildViewById(rootView, id);
      if (proErrorBlock == null) {
        break missingId;
      }

      id = R.id.pro_error_message;
      StyledTextView proErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (proErrorMessage == null) {
        break missingId;
      }

      // Not looked up, so this step cannot break. id still holds R.id.pro_error_message here, but
      // the next lookup reassigns it before any later failure is reported.
      SwipeRefreshLayout proLoading = (SwipeRefreshLayout) rootView;

      id = R.id.pro_plan_block;
      LinearLayout proPlanBlock = ViewBindings.findChildViewById(rootView, id);
      if (proPlanBlock == null) {
        break missingId;
      }

      id = R.id.pro_plan_info;
      StyledTextView proPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (proPlanInfo == null) {
        break missingId;
      }

      id = R.id.pro_plan_type;
      StyledTextView proPlanType = ViewBindings.findChildViewById(rootView, id);
      if (proPlanType == null) {
        break missingId;
      }

      id = R.id.pro_status;
      StyledTextView proStatus = ViewBindings.findChildViewById(rootView, id);
      if (proStatus == null) {
        break missingId;
      }

      id = R.id.pro_type;
      StyledTextView proType = ViewBindings.findChildViewById(rootView, id);
      if (proType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. rootView is passed twice, once as the root
      // and once as proLoading.
      return new FragmentProBinding((SwipeRefreshLayout) rootView, proActiveBlock, proCancel,
          proConcessionInfo, proError, proErrorBlock, proErrorMessage, proLoading, proPlanBlock,
          proPlanInfo, proPlanType, proStatus, proType);
    }
    // getResourceName gives the package:type/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
