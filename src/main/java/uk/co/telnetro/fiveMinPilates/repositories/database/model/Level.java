/*
 * Represents one level of a challenge: its number, image, tree type, whether it is last, and its
 * sessions. The constructor records the session ids separately. Only those ids, not the Session
 * objects, pass through a Parcel, so after restore getSessions is null and isCompleted is false,
 * while getSessionIds still lists the ids.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;

public class Level implements Parcelable {
    public static final Creator<Level> CREATOR = new Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel in) {
            return new Level(in);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };
    private final int level;
    private final String image;
    private final List<Integer> sessionIds;
    private final TreeType treeType;
    private final boolean isLast;

    private List<Session> sessions;

    /**
     * sessions may be null, which gives an empty id list. Ids are copied here, so later changes to
     * the sessions list are not reflected in sessionIds.
     */
    public Level(int level, String image, List<Session> sessions, TreeType treeType, boolean isLast) {
        this.level = level;
        this.image = image;
        this.sessions = sessions;
        this.treeType = treeType;
        this.isLast = isLast;
        this.sessionIds = new LinkedList<>();
        if (sessions != null) {
            for (Session session : sessions) {
                this.sessionIds.add(session.getId());
            }
        }
    }

    public int getLevel() {
        return level;
    }

    public String getImage() {
        return image;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public TreeType getTreeType() {
        return treeType;
    }

    /**
     * False when sessions is null. True for an empty list, since no session fails the check.
     */
    public boolean isCompleted() {
        if (sessions == null) {
            return false;
        }

        for (Session session : sessions) {
            if (!session.isCompleted()) {
                return false;
            }
        }

        return true;
    }

    public boolean isFirst() {
        return level == 1;
    }


    public boolean isLast() {
        return isLast;
    }

    public List<Integer> getSessionIds() {
        return sessionIds;
    }

    /**
     * Compares the level number and sessions list only; image, tree type and isLast are ignored.
     * Session equality includes its completed flag, so completing a session changes whether two
     * levels are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Level level1 = (Level) o;

        return level == level1.level && Objects.equals(sessions, level1.sessions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(level, sessions);
    }

    /**
     * Reads in writeToParcel's order; sessions stays null.
     */
    public Level(Parcel in) {
        this.level = in.readInt();
        this.image = in.readString();
        this.sessionIds = new LinkedList<>();
        in.readList(this.sessionIds, int.class.getClassLoader());
        this.isLast = in.readByte() != 0;
        this.treeType = (TreeType) in.readValue(TreeType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeString(this.image);
        dest.writeList(this.sessionIds);
        dest.writeByte((byte) (this.isLast ? 1 : 0));
        dest.writeValue(this.treeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
