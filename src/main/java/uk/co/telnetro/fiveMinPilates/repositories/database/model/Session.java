/*
 * Models one workout session: its fixed content (exercises, texts, action), its progress flags,
 * and the points where it is drawn. Points start in raw coordinates. convert maps them once into
 * drawing coordinates while rawPointModel keeps the original, and intersect then hit-tests a touch
 * against the converted point. Copies made by rebuild or the copy constructor keep content and
 * current points but reset the flags. Only the content fields and dailyTime survive a Parcel.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import uk.co.telnetro.fiveMinPilates.repositories.database.types.SessionAction;
import uk.co.telnetro.fiveMinPilates.ui.tree.DrawUtils;

public class Session implements Parcelable {

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
    /**
     * Mutable through setId; equality, hashing, isBelow and isEqual all go by it.
     */
    private int id;
    private final int day;
    private final int index;
    private final String intro;
    private final String endDescription;
    private final SessionAction action;
    private final String actionText;
    private final List<Exercise> exercises;
    /**
     * The point as given at construction; convert never replaces it.
     */
    private PointModel rawPointModel;
    /**
     * Starts as the same PointModel as rawPointModel; convert replaces it with the converted
     * point.
     */
    private PointModel pointModel;
    private PointModel interpolatedPointModel;
    /**
     * Guards convert so the mapping is applied at most once per instance.
     */
    private boolean converted;
    private boolean completed;
    private boolean before;
    private boolean today;
    private boolean next;
    private long dailyTime;

    public Session(int id,
                   int day,
                   int index,
                   String intro,
                   SessionAction action,
                   String actionText,
                   String endDescription,
                   List<Exercise> exercises) {
        // A session built without points cannot be converted or hit-tested: getX and getY return 0
        // and intersect returns false.
        this(id,
                day,
                index,
                intro,
                action,
                actionText,
                endDescription,
                exercises,
                null,
                null);
    }

    public Session(int id,
                   int day,
                   int index,
                   String intro,
                   SessionAction action,
                   String actionText,
                   String endDescription,
                   List<Exercise> exercises,
                   PointModel point,
                   PointModel interpolatedPoint) {

        this.id = id;
        this.day = day;
        this.index = index;
        this.intro = intro;
        this.action = action;
        this.actionText = actionText;
        this.endDescription = endDescription;
        this.exercises = exercises;
        this.rawPointModel = point;
        this.pointModel = point;
        this.interpolatedPointModel = interpolatedPoint;
    }

    /**
     * Passes the source's current pointModel as the new point. If the source was already
     * converted, the copy's raw point is the converted one while its converted flag starts false.
     * completed, next, before, today and dailyTime also start at defaults.
     */
    public Session(Session session, List<Exercise> exercises) {
        this(session.id,
                session.day,
                session.index,
                session.intro,
                session.action,
                session.actionText,
                session.endDescription,
                exercises,
                session.pointModel,
                session.interpolatedPointModel);
    }

    /**
     * Reads in writeToParcel's order. Points and the completed, next, before, today and converted
     * flags are not parcelled, so a restored session has no points and every flag false.
     */
    protected Session(Parcel in) {
        this.id = in.readInt();
        this.day = in.readInt();
        this.index = in.readInt();
        this.intro = in.readString();
        this.endDescription = in.readString();
        this.actionText = in.readString();
        this.action = (SessionAction) in.readValue(SessionAction.class.getClassLoader());
        this.exercises = in.createTypedArrayList(Exercise.CREATOR);
        this.dailyTime = in.readLong();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public String getIntro() {
        return intro;
    }

    public SessionAction getAction() {
        return action;
    }

    public String getActionText() {
        return actionText;
    }

    public String getEndDescription() {
        return endDescription;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public boolean isNext() {
        return next;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns 0 when no point was given; the same holds for getY, getXI and getYI.
     */
    public float getX() {
        return pointModel != null ? pointModel.getPointF().x : 0;
    }

    public float getY() {
        return pointModel != null ? pointModel.getPointF().y : 0;
    }

    public float getXI() {
        return interpolatedPointModel != null ? interpolatedPointModel.getPointF().x : 0;
    }

    public float getYI() {
        return interpolatedPointModel != null ? interpolatedPointModel.getPointF().y : 0;
    }

    /**
     * Reads rawPointModel directly, so it needs a session built with a non-null point.
     */
    public float getRawX() {
        return rawPointModel.getPointF().x;
    }

    public float getRawY() {
        return rawPointModel.getPointF().y;
    }

    public boolean isConverted() {
        return converted;
    }

    /**
     * Acts only when not yet converted and both points exist; otherwise it does nothing, so a
     * second call keeps the first result. DrawUtils maps each axis with its factor and
     * translation. New PointModel objects replace the fields, leaving rawPointModel unchanged.
     */
    public void convert(float factorX, float factorY, Point translate) {
        if (!converted && pointModel != null && interpolatedPointModel != null) {
            float x = DrawUtils.covertX(factorX, pointModel.getPointF().x, translate.x);
            float y = DrawUtils.covertY(factorY, pointModel.getPointF().y, translate.y);
            pointModel = new PointModel(new PointF(x, y));
            x = DrawUtils.covertX(factorX, interpolatedPointModel.getPointF().x, translate.x);
            y = DrawUtils.covertY(factorY, interpolatedPointModel.getPointF().y, translate.y);
            interpolatedPointModel = new PointModel(new PointF(x, y));
            converted = true;
        }
    }

    /**
     * True when the distance from the current point to (x, y + positionOffset) is strictly less
     * than offset. Example: point (10, 20), touch (13, 24) and positionOffset 0 give distance 5,
     * so offset 5 returns false and offset 6 true. Both points must be set, though only pointModel
     * enters the distance.
     */
    public boolean intersect(float x, float y, float offset, float positionOffset) {
        return pointModel != null && interpolatedPointModel != null &&
                Math.sqrt(Math.pow(x - pointModel.getPointF().x, 2) + Math.pow((y - pointModel.getPointF().y) + positionOffset, 2)) < offset;
    }

    /**
     * A lower id counts as below; equal ids are not below.
     */
    public boolean isBelow(Session session) {
        return this.getId() < session.getId();
    }

    public boolean isEqual(Session mainSession) {
        return this.getId() == mainSession.getId();
    }

    /**
     * Sums getTime over the exercises, and an empty list gives 0. Example: times 30, 45 and 15
     * give 90.
     */
    public int getTotal() {
        int total = 0;
        for (Exercise exercise : this.getExercises()) {
            total += exercise.getTime();
        }

        return total;
    }

    public void setDailyTime(long dailyTime) {
        this.dailyTime = dailyTime;
    }

    public long getDailyTime() {
        return dailyTime;
    }

    public void setBefore(boolean before) {
        this.before = before;
    }

    public boolean isBefore() {
        return before;
    }

    public void setToday(boolean add) {
        this.today = add;
    }

    public boolean isToday() {
        return today;
    }

    /**
     * Same result as the copy constructor: content and current points are kept, flags are reset,
     * and exercises are replaced.
     */
    public Session rebuild(List<Exercise> exercises) {
        return new Session(this.id,
                this.day,
                this.index,
                this.intro,
                this.action,
                this.actionText,
                this.endDescription,
                exercises,
                this.pointModel,
                this.interpolatedPointModel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.day);
        dest.writeInt(this.index);
        dest.writeString(this.intro);
        dest.writeString(this.endDescription);
        dest.writeString(this.actionText);
        dest.writeValue(this.action);
        dest.writeTypedList(this.exercises);
        dest.writeLong(this.dailyTime);
    }

    /**
     * Uses id and completed, so the same session before and after setCompleted(true) is not equal
     * and its hashCode changes. A session held in a hash set or used as a map key must not have
     * completed changed while it is stored. Level equality builds on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Session session = (Session) o;

        return id == session.id && completed == session.completed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, completed);
    }
}
