/*
 * Holds one purchase as a Room row in the "purchases" table, keyed by its token, and can be passed
 * between Android components as a Parcelable. Most members are plain getters and setters. isValid
 * requires the product id, type and token, while isProduct and isSubscription classify the record
 * by its type string. Identity is split two ways: equals and hashCode use only the token, whereas
 * compareForEquality matches on product id, type and either timestamp. The parcel constructor
 * reads values in exactly the order writeToParcel writes them, after the BaseEntity part.
 */
package uk.co.telnetro.fiveMinPilates.api.room.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "purchases")
public class PurchaseRecord extends BaseEntity {

    /**
     * isProduct and isSubscription call equalsIgnoreCase on this value, so it must be non-null
     * before either is used.
     */
    private String type; //inapp, subs
    private String productId;
    /**
     * Room needs the primary key to be non-null; the token is also the only input to equals and
     * hashCode.
     */
    @PrimaryKey
    @NonNull
    private String token;
    private boolean verified;
    private boolean offline;
    private boolean autoRenewing;
    private long nextSyncPeriod;
    private boolean permanent;
    private long purchaseTime;

    private long startTime;

    private long expiryTime;
    private boolean local;
    private boolean iOS;

    public PurchaseRecord() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @NonNull
    public String getToken() {
        return token;
    }

    public void setToken(@NonNull String token) {
        this.token = token;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public long getNextSyncPeriod() {
        return nextSyncPeriod;
    }

    public void setNextSyncPeriod(long nextSyncPeriod) {
        this.nextSyncPeriod = nextSyncPeriod;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isIOS() {
        return iOS;
    }

    public void setIOS(boolean iOS) {
        this.iOS = iOS;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a record with any of these three fields null
     * or empty is invalid. Flags and times are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(token);
    }

    /**
     * Ignores the token, unlike equals. Product id and type must match ignoring case, and at least
     * one timestamp must be equal. For example, purchaseTime 1000 against 2000 with startTime 500
     * on both still matches. This record's product id and type must be non-null; null values on
     * toCompare simply give false.
     */
    public boolean compareForEquality(PurchaseRecord toCompare) {
        return getProductId().equalsIgnoreCase(toCompare.getProductId()) &&
                getType().equalsIgnoreCase(toCompare.getType()) &&
                (getPurchaseTime() == toCompare.getPurchaseTime() ||
                        getStartTime() == toCompare.getStartTime());
    }

    /**
     * Case-insensitive, so "INAPP" also counts as a product.
     */
    public boolean isProduct() {
        return type.equalsIgnoreCase("inapp");
    }

    public boolean isSubscription() {
        return type.equalsIgnoreCase("subs");
    }

    /**
     * Two records with the same token are equal even if every other field differs, which fits the
     * token being the primary key.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (!(o instanceof PurchaseRecord)) return false;

        PurchaseRecord that = (PurchaseRecord) o;

        return Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        // A null token hashes to 0, which agrees with Objects.equals treating two null tokens as
        // equal.
        return token != null ? token.hashCode() : 0;
    }

    /**
     * super(in) consumes the BaseEntity values first. Each field is then read in the order
     * writeToParcel writes it, and each boolean comes back as one byte where nonzero means true.
     * Adding or reordering a field needs the same change here and in writeToParcel, or every later
     * value is misread.
     */
    protected PurchaseRecord(Parcel in) {
        super(in);
        type = in.readString();
        productId = in.readString();
        token = in.readString();
        verified = in.readByte() != 0;
        autoRenewing = in.readByte() != 0;
        offline = in.readByte() != 0;
        nextSyncPeriod = in.readLong();
        permanent = in.readByte() != 0;
        purchaseTime = in.readLong();
        startTime = in.readLong();
        expiryTime = in.readLong();
        local = in.readByte() != 0;
        iOS = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent values go first so that super(in) in the constructor reads them back before this
        // class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(productId);
        dest.writeString(token);
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeByte((byte) (autoRenewing ? 1 : 0));
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeLong(nextSyncPeriod);
        dest.writeByte((byte) (permanent ? 1 : 0));
        dest.writeLong(purchaseTime);
        dest.writeLong(startTime);
        dest.writeLong(expiryTime);
        dest.writeByte((byte) (local ? 1 : 0));
        dest.writeByte((byte) (iOS ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Parcel uses this to rebuild records through the protected constructor and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<PurchaseRecord> CREATOR = new Parcelable.Creator<PurchaseRecord>() {
        @Override
        public PurchaseRecord createFromParcel(Parcel in) {
            return new PurchaseRecord(in);
        }

        @Override
        public PurchaseRecord[] newArray(int size) {
            return new PurchaseRecord[size];
        }
    };

    @Override
    public String toString() {
        // Debug text only; it leaves out type, token, verified and expiryTime.
        return "\nPurchaseRecord{" +
                " productId='" + productId + '\'' + "\n" +
                "autoRenewing=" + autoRenewing + " | nextSyncPeriod=" + nextSyncPeriod + "\n" +
                "offline=" + offline + " | permanent=" + permanent + "\n" +
                "purchaseTime=" + purchaseTime + " | startTime=" + startTime + "\n" +
                "local=" + local + ", iOS=" + iOS + '}';
    }
}
