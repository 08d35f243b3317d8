/*
 * Holds one challenge: its fixed display fields, its levels, and two values set after loading, the
 * next session and whether it is completed. The level count is derived once at construction.
 * Unlike the levels list and the next session, that count goes through a Parcel, so a restored
 * challenge still reports its total levels but returns null from getLevels and getNext.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.utils.DatabaseUtils;

public class Challenge extends Master implements Parcelable {

    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel in) {
            return new Challenge(in);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
    private final boolean free;
    private final int total;
    private final String title;
    private final String subTitle;
    private final String description;
    private final String image;
    /**
     * Kept apart from levels because it is parcelled while levels is not.
     */
    private final int totalLevels;

    /**
     * Not written to the parcel, so it is null after restore.
     */
    private List<Level> levels;
    private Session next;
    private boolean hasCompleted;

    /**
     * totalLevels is the int that DatabaseUtils.filterLevels returns for levels. It is computed
     * only here, so later changes to the list through getLevels do not update it.
     */
    public Challenge(int challengeId, int order, String table, boolean free, int total, String title, String subTitle, String description, String image, List<Level> levels) {
        super(challengeId, order, table);
        this.free = free;
        this.total = total;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.image = image;
        this.levels = levels;
        this.totalLevels = DatabaseUtils.filterLevels(levels);
    }

    /**
     * Reads after Master's own fields, in exactly the order writeToParcel writes them; changing
     * one side without the other shifts every later field.
     */
    protected Challenge(Parcel in) {
        super(in);
        this.free = in.readByte() != 0;
        this.total = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.hasCompleted = in.readByte() != 0;
        this.totalLevels = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (free ? 1 : 0));
        dest.writeInt(total);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeByte((byte) (hasCompleted ? 1 : 0));
        dest.writeInt(totalLevels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFree() {
        return free;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    /**
     * Set by callers after construction; not carried through the parcel.
     */
    public void setNext(Session next) {
        this.next = next;
    }

    public Session getNext() {
        return next;
    }

    public void setHasCompleted(boolean hasCompleted) {
        this.hasCompleted = hasCompleted;
    }

    public boolean hasCompleted() {
        return hasCompleted;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public int getTotalLevels() {
        return totalLevels;
    }
}
