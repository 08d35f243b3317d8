package uk.co.telnetro.fiveMinPilates.repositories.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shared base of Challenge and Daily: the master row's id, order and session table. Subclasses
 * write their own fields after these.
 */
public abstract class Master implements Parcelable {

    private final int id;
    private final int order;
    private final String table;

    public Master(int id, int order, String table) {
        this.id = id;
        this.order = order;
        this.table = table;
    }

    protected Master(Parcel in) {
        this.id = in.readInt();
        this.order = in.readInt();
        this.table = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(order);
        dest.writeString(table);
    }

    public int getId() {
        return id;
    }

    public String getTable() {
        return table;
    }
}
