/*
 * Gives typed access to a question screen of onboarding: one question text view and six answer
 * buttons under a LinearLayout root. inflate loads R.layout.fragment_onboard_question and defers
 * to bind, which requires all seven children. Each field onboardAnswerN is filled from the id
 * onboard_answer_N with the same number, so field order matches id order.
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

public final class FragmentOnboardQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six answer buttons are required. A layout that omits, say, onboard_answer_5 makes bind
   * throw, so unused answer buttons must still be present in the tree.
   */
  @NonNull
  public final StyledButton onboardAnswer1;

  @NonNull
  public final StyledButton onboardAnswer2;

  @NonNull
  public final StyledButton onboardAnswer3;

  @NonNull
  public final StyledButton onboardAnswer4;

  @NonNull
  public final StyledButton onboardAnswer5;

  @NonNull
  public final StyledButton onboardAnswer6;

  @NonNull
  public final StyledTextView onboardQuestion;

  private FragmentOnboardQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull StyledButton onboardAnswer1, @NonNull StyledButton onboardAnswer2,
      @NonNull StyledButton onboardAnswer3, @NonNull StyledButton onboardAnswer4,
      @NonNull StyledButton onboardAnswer5, @NonNull StyledButton onboardAnswer6,
      @NonNull StyledTextView onboardQuestion) {
    this.rootView = rootView;
    this.onboardAnswer1 = onboardAnswer1;
    this.onboardAnswer2 = onboardAnswer2;
    this.onboardAnswer3 = onboardAnswer3;
    this.onboardAnswer4 = onboardAnswer4;
    this.onboardAnswer5 = onboardAnswer5;
    this.onboardAnswer6 = onboardAnswer6;
    this.onboardQuestion = onboardQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind always receives the layout's own root. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_onboard_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run answer 1 to answer 6, then the question, and stop at the first null. For
    // example, with answer 3 and the question both missing, only onboard_answer_3 is named.
    missingId: {
      id = R.id.onboard_answer_1;
      StyledButton onboardAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardAnswer1 == null) {
        break missingId;
      }

      id = R.id.onboard_answer_2;
      StyledButton onboardAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardAnswer2 == null) {
        break missingId;
      }

      id = R.id.onboard_answer_3;
      StyledButton onboardAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (onboardAnswer3 == null) {
        break missingId;
      }

      id = R.id.onboard_answer_4;
      StyledButton onboardAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (onboardAnswer4 == null) {
        break missingId;
      }

      id = R.id.onboard_answer_5;
      StyledButton onboardAnswer5 = ViewBindings.findChildViewById(rootView, id);
      if (onboardAnswer5 == null) {
        break missingId;
      }

      id = R.id.onboard_answer_6;
      StyledButton onboardAnswer6 = ViewBindings.findChildViewById(rootView, id);
      if (onboardAnswer6 == null) {
        break missingId;
      }

      id = R.id.onboard_question;
      StyledTextView onboardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (onboardQuestion == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentOnboardQuestionBinding((LinearLayout) rootView, onboardAnswer1,
          onboardAnswer2, onboardAnswer3, onboardAnswer4, onboardAnswer5, onboardAnswer6,
          onboardQuestion);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
