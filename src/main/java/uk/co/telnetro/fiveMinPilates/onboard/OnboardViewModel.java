/*
 * Drives onboarding: it holds the current page and questions in onboardState and the setup page's
 * data in onboardSetupState. init picks the starting page from the answers already stored in
 * ConfigApi. Each next call optionally stores and logs an answer, then advances one page until the
 * flow ends with a null state. The setup data is built from the stored answers to questions 1 and
 * 2 once all three questions are answered.
 */
package uk.co.telnetro.fiveMinPilates.onboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.config.ConfigApi;
import uk.co.telnetro.fiveMinPilates.api.event.EventApi;
import uk.co.telnetro.fiveMinPilates.base.BaseViewModel;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardQuestionType;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardSetupState;
import uk.co.telnetro.fiveMinPilates.onboard.state.OnboardState;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardAnswer;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard.OnboardQuestion;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class OnboardViewModel extends BaseViewModel {

    /**
     * Page 0 is the intro, pages 1 to 3 are questions and page 4 is setup; advancing past page 4
     * ends the flow.
     */
    public static final int PAGES_COUNT = 5;

    private final ConfigApi configApi;
    private final EventApi eventApi;

    private final MutableLiveData<OnboardState> onboardState = new MutableLiveData<>();
    private final MutableLiveData<OnboardSetupState> onboardSetupState = new MutableLiveData<>();

    @Inject
    OnboardViewModel(ConfigApi configApi, EventApi eventApi) {
        this.configApi = configApi;
        this.eventApi = eventApi;
    }

    public LiveData<OnboardState> getOnboardState() {
        return onboardState;
    }

    public LiveData<OnboardSetupState> getOnboardSetupState() {
        return onboardSetupState;
    }

    /**
     * Marks onboarding as ongoing, unless all questions are answered, and starts at the first
     * unanswered page.
     */
    public void init(ArrayList<OnboardQuestion> questions) {
        int page = definePage();
        // Page 4 is returned only when all three answers are stored, so onboarding is flagged as
        // ongoing in every other case.
        configApi.setOnboardOngoing(page != 4);
        // Must be set before buildSetupState, because findAnswer reads the question list from this
        // state.
        onboardState.setValue(new OnboardState(page, questions));
        if (page == 4) {
            buildSetupState();
        }
    }

    public void next() {
        next(null, null);
    }

    /**
     * Does nothing until init has set a state.
     */
    public void next(OnboardQuestionType type, OnboardAnswer answer) {
        OnboardState state = onboardState.getValue();
        if (state == null) {
            return;
        }

        // The answer is stored and logged only when both arguments are given; next() with no
        // arguments just advances the page.
        if (type != null && answer != null) {
            configApi.storeAnswer(type, answer.getId());
            Logger.i("Save onboard answer: %s:%s:%s", type.name(), answer.getId(), answer.getTitle());
            eventApi.logOnboardEvent(type.getEvent(), answer.getEventParam());

            // Answering the third question marks onboarding as done and prepares the setup page's
            // data before moving on to page 4.
            if (type == OnboardQuestionType.QUESTION_3) {
                configApi.setOnboardOngoing(false);
                buildSetupState();
            }
        }

        // For example, from page 4 nextPage is 5, which equals PAGES_COUNT, so the state becomes
        // null and the activity finishes. Any new state copies the questions from the old one
        // through the OnboardState(state, page) constructor.
        int nextPage = state.getPage() + 1;
        if (nextPage == PAGES_COUNT) {
            onboardState.setValue(null);
        } else {
            onboardState.setValue(new OnboardState(state, nextPage));
        }
    }

    /**
     * The setup page is built from the stored first two answers.
     */
    private void buildSetupState() {
        onboardSetupState.setValue(new OnboardSetupState(findAnswer(OnboardQuestionType.QUESTION_1), findAnswer(OnboardQuestionType.QUESTION_2)));
    }

    /**
     * Finds the question answer whose id matches the one stored for this type, searching every
     * question in turn. It returns null when there is no state or no answer matches.
     */
    private OnboardAnswer findAnswer(OnboardQuestionType questionType) {
        OnboardState state = onboardState.getValue();
        if (state == null) {
            return null;
        }

        int answerId = configApi.getAnswer(questionType);
        for (OnboardQuestion question : state.getQuestions()) {
            for (OnboardAnswer answer : question.getAnswers()) {
                if (answer.getId() == answerId) {
                    return answer;
                }
            }
        }

        return null;
    }

    /**
     * A stored value of -1 marks an unanswered question. For example, with questions 1 and 2
     * answered and question 3 not, the result is 3. Once question 1 is answered, the intro page is
     * skipped.
     */
    private int definePage() {
        if (configApi.getAnswer(OnboardQuestionType.QUESTION_1) == -1) {
            return 0;
        } else if (configApi.getAnswer(OnboardQuestionType.QUESTION_2) == -1) {
            return 2;
        } else if (configApi.getAnswer(OnboardQuestionType.QUESTION_3) == -1) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.i("Onboard ViewModel has been cleared");
    }

}
