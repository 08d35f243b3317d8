/*
 * Carries one daily's display fields and its sessions, and is passed between Android components as
 * a Parcelable. Master writes and reads its id, order and table first, then this class adds
 * freeDays, image, title and description in one fixed order. Writing and reading must keep that
 * same order.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A daily and its sessions over the date window. freeDays is the Calendar weekday (1-7) whose
 * session is free, 0 for none. Sessions are not parcelled and come back null.
 */
public class Daily extends Master implements Parcelable {

    public static final Creator<Daily> CREATOR = new Creator<Daily>() {
        @Override
        public Daily createFromParcel(Parcel in) {
            return new Daily(in);
        }

        @Override
        public Daily[] newArray(int size) {
            return new Daily[size];
        }
    };
    private final int freeDays;
    private final String image;
    private final String title;
    private final String description;

    /**
     * Not final, unlike the other fields, because the Parcel constructor leaves it unset.
     */
    private List<Session> sessions;

    /**
     * The sessions list is stored as the reference passed in, so later changes to that list show
     * through getSessions.
     */
    public Daily(int id, int order, String table, int freeDays, String image, String title, String description, List<Session> sessions) {
        super(id, order, table);
        this.freeDays = freeDays;
        this.image = image;
        this.title = title;
        this.description = description;
        this.sessions = sessions;
    }

    /**
     * Reads in exactly the order writeToParcel writes, after super(in) has taken Master's three
     * fields. A field added on one side must be added at the same place on the other, or every
     * later read shifts onto the wrong value.
     */
    protected Daily(Parcel in) {
        super(in);
        this.freeDays = in.readInt();
        this.image = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(freeDays);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // 0 because none of the written fields is a file descriptor.
        return 0;
    }

    public int getFreeDays() {
        return freeDays;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<Session> getSessions() {
        return sessions;
    }
}
