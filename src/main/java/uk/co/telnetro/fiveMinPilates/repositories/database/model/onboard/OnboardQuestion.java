/*
 * Holds an onboarding question and its answers, and parcels both together. The question's id and
 * text are written first, then the answers as a typed list. Each answer is parcelled by
 * OnboardAnswer's own writeToParcel and rebuilt by its CREATOR, so a change to OnboardAnswer's
 * layout also changes what this class reads back.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One onboarding question with its answers. The id matches an OnboardQuestionType.
 */
public class OnboardQuestion implements Parcelable {

    public static final Creator<OnboardQuestion> CREATOR = new Creator<OnboardQuestion>() {
        @Override
        public OnboardQuestion createFromParcel(Parcel in) {
            return new OnboardQuestion(in);
        }

        @Override
        public OnboardQuestion[] newArray(int size) {
            return new OnboardQuestion[size];
        }
    };
    private final int id;
    private final String question;
    private final List<OnboardAnswer> answers;

    public OnboardQuestion(int id, String question, List<OnboardAnswer> answers) {
        this.id = id;
        this.question = question;
        this.answers = answers;
    }

    protected OnboardQuestion(Parcel in) {
        this.id = in.readInt();
        this.question = in.readString();
        // Rebuilds a fresh list through OnboardAnswer.CREATOR. A null list written by
        // writeTypedList comes back as null, and an empty one comes back empty.
        this.answers = in.createTypedArrayList(OnboardAnswer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        // Writes the count, then each answer, and must stay after the id and question, matching
        // the read order above.
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<OnboardAnswer> getAnswers() {
        return answers;
    }
}
