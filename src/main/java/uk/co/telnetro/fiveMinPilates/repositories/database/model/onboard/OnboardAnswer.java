/*
 * Holds one onboarding answer and parcels it, so a question's answers can travel with it between
 * screens. The constructor and the Parcel constructor fill the same six fields, and writeToParcel
 * writes them in the order the Parcel constructor reads them: the two ints first, then the four
 * strings. OnboardQuestion parcels its answer list through the CREATOR here, so each answer's
 * layout is nested inside the question's.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model.onboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer to an onboarding question. The title is the answer text (for the workout time
 * question an "H:mm" time); the feature texts describe what the app offers for it.
 */
public class OnboardAnswer implements Parcelable {

    /**
     * Used by OnboardQuestion's createTypedArrayList to rebuild each answer, so it must stay
     * public and static under this name.
     */
    public static final Creator<OnboardAnswer> CREATOR = new Creator<OnboardAnswer>() {
        @Override
        public OnboardAnswer createFromParcel(Parcel in) {
            return new OnboardAnswer(in);
        }

        @Override
        public OnboardAnswer[] newArray(int size) {
            return new OnboardAnswer[size];
        }
    };
    private final int id;
    /**
     * Ties the answer to its OnboardQuestion's id.
     */
    private final int questionId;
    private final String title;
    private final String featureTitle;
    private final String featureDescription;
    private final String eventParam;

    public OnboardAnswer(int id, int questionId, String title, String featureTitle, String featureDescription, String eventParam) {
        this.id = id;
        this.questionId = questionId;
        this.title = title;
        this.featureTitle = featureTitle;
        this.featureDescription = featureDescription;
        this.eventParam = eventParam;
    }

    /**
     * Must read in writeToParcel's order. For example, swapping title and featureTitle on one side
     * only would show the feature title as the answer text.
     */
    protected OnboardAnswer(Parcel in) {
        this.id = in.readInt();
        this.questionId = in.readInt();
        this.title = in.readString();
        this.featureTitle = in.readString();
        this.featureDescription = in.readString();
        this.eventParam = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(questionId);
        dest.writeString(title);
        dest.writeString(featureTitle);
        dest.writeString(featureDescription);
        dest.writeString(eventParam);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public String getFeatureTitle() {
        return featureTitle;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }

    public String getEventParam() {
        return eventParam;
    }
}
