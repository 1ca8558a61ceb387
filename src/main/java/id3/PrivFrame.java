/*
 * Models an ID3 "PRIV" frame as an owner string plus an opaque byte payload and makes it
 * Parcelable. writeToParcel writes the owner, then the byte array, and the package-private Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Equality and hashing
 * use the owner and the array contents.
 */
package id3;

import util.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * PRIV frame.
 */
@Deprecated
public final class PrivFrame extends Id3Frame {

    public static final Parcelable.Creator<PrivFrame> CREATOR =
            new Parcelable.Creator<PrivFrame>() {

                @Override
                public PrivFrame createFromParcel(Parcel in) {
                    return new PrivFrame(in);
                }

                @Override
                public PrivFrame[] newArray(int size) {
                    return new PrivFrame[size];
                }

            };

    public final String owner;
    public final byte[] data;

    PrivFrame(Parcel in) {
        super("PRIV");
        // Reads must mirror the write order in writeToParcel: owner first, then the byte array.
        owner = ObjectUtil.castNonNull(in.readString());
        data = ObjectUtil.castNonNull(in.createByteArray());
    }

    public PrivFrame(String owner, byte[] data) {
        super("PRIV");
        this.owner = owner;
        // The array reference is kept rather than copied, so later changes the caller makes to it
        // show through data and alter equals and hashCode.
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrivFrame other = (PrivFrame) obj;
        // Arrays.equals compares byte contents, so two frames holding distinct but identical
        // arrays are equal.
        return ObjectUtil.areEqual(owner, other.owner)
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // A null owner contributes 0 to the hash.
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        return id + ": owner=" + owner;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(owner);
        dest.writeByteArray(data);
    }

}
