package uk.co.telnetro.fiveMinPilates.api.room.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base of the Room entities. It holds no fields, so it adds no columns; subclasses
 * call super first when reading and writing parcels.
 */
public abstract class BaseEntity implements Parcelable {

    public BaseEntity() {
    }

    protected BaseEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
