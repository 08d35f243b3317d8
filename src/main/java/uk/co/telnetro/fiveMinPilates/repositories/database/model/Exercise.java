/*
 * Immutable description of one exercise step: its duration, speed, title, description and the
 * names of four audio clips. It is parcelled field by field in a fixed order. It sorts by title
 * but counts as equal by id alone, so two instances with the same id and different text are
 * treated as the same exercise.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class Exercise implements Parcelable, Comparable<Exercise> {

    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    private final int id;
    private final int time;
    private final float speed;
    private final String title;
    private final String description;
    private final String titleAudio;
    private final String breathAudio;
    private final String descAudio1;
    private final String descAudio2;

    public Exercise(int id, int time, float speed, String title, String description, String titleAudio, String breathAudio, String descAudio1, String descAudio2) {
        this.id = id;
        this.time = time;
        this.speed = speed;
        this.title = title;
        this.description = description;
        this.titleAudio = titleAudio;
        this.breathAudio = breathAudio;
        this.descAudio1 = descAudio1;
        this.descAudio2 = descAudio2;
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Decided from the id alone by UiUtil.isRest, not from any stored flag.
     */
    public boolean isRest() {
        return UiUtil.isRest(id);
    }

    public String getTitleAudio() {
        return titleAudio;
    }

    public String getBreathAudio() {
        return breathAudio;
    }

    public String getDescAudio1() {
        return descAudio1;
    }

    public String getDescAudio2() {
        return descAudio2;
    }

    /**
     * Reads in the same order writeToParcel writes: id, time, speed, then the six strings. A
     * mismatch would shift every later field.
     */
    protected Exercise(Parcel in) {
        this.id = in.readInt();
        this.time = in.readInt();
        this.speed = in.readFloat();
        this.title = in.readString();
        this.description = in.readString();
        this.titleAudio = in.readString();
        this.breathAudio = in.readString();
        this.descAudio1 = in.readString();
        this.descAudio2 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.time);
        dest.writeFloat(this.speed);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.titleAudio);
        dest.writeString(this.breathAudio);
        dest.writeString(this.descAudio1);
        dest.writeString(this.descAudio2);
    }

    /**
     * Orders by title, unlike equals, which goes by id. Two exercises with equal titles compare as
     * 0 even with different ids, so a sorted set using this ordering keeps only one of them.
     */
    @Override
    public int compareTo(Exercise o) {
        return getTitle().compareTo(o.getTitle());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Exercise exercise = (Exercise) o;

        return id == exercise.id;
    }

    /**
     * Hashes the id only, matching equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
