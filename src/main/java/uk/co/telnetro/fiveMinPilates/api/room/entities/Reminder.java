package uk.co.telnetro.fiveMinPilates.api.room.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import uk.co.telnetro.fiveMinPilates.api.reminder.ReminderApiImpl;
import uk.co.telnetro.fiveMinPilates.utils.Constants;

/**
 * A user reminder: a time of day and the weekdays it fires on, as seven comma separated flags. A
 * new reminder fires every day; id 0 lets Room assign the id on insert.
 */
@Entity(tableName = "reminders")
public class Reminder extends BaseEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;
    private long time;
    @Nullable
    private String weekDays = TextUtils.join(",", Constants.DEFAULT_WEEKDAYS);

    public Reminder() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Nullable
    public String getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(@Nullable String weekDays) {
        this.weekDays = weekDays;
    }

    /**
     * Alarm and notification id, kept apart from the app's other notification ids.
     */
    public int getGenericId() {
        return (int) (ReminderApiImpl.BASE_REMINDER_ID + id);
    }

    protected Reminder(Parcel in) {
        super(in);
        id = in.readLong();
        time = in.readLong();
        weekDays = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeLong(time);
        dest.writeString(weekDays);
    }

    public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel in) {
            return new Reminder(in);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };
}
