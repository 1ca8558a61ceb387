/*
 * Holds an ID3 URL link frame: a frame id chosen by the caller, an optional description and a url.
 * It is Parcelable; writeToParcel writes id, description and url in that order, and the Parcel
 * constructor used by CREATOR reads them back the same way. equals and hashCode cover all three
 * fields.
 */
package id3;

import util.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * URL link frame.
 */
@Deprecated
public final class UrlLinkFrame extends Id3Frame {

    public static final Parcelable.Creator<UrlLinkFrame> CREATOR =
            new Parcelable.Creator<UrlLinkFrame>() {

                @Override
                public UrlLinkFrame createFromParcel(Parcel in) {
                    return new UrlLinkFrame(in);
                }

                @Override
                public UrlLinkFrame[] newArray(int size) {
                    return new UrlLinkFrame[size];
                }

            };

    public final String description;
    public final String url;

    UrlLinkFrame(Parcel in) {
        // The id must come first in the parcel because it is passed to the superclass constructor
        // before any field is set; description is read without castNonNull because it may be null.
        super(ObjectUtil.castNonNull(in.readString()));
        description = in.readString();
        url = ObjectUtil.castNonNull(in.readString());
    }

    /**
     * @param id Identifier for the frame.
     * @param description A description of the url contained in the frame.
     * @param url The url contained in the frame.
     */
    public UrlLinkFrame(String id, String description, String url) {
        super(id);
        this.description = description;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UrlLinkFrame other = (UrlLinkFrame) obj;
        // areEqual is used for description and url, while id is compared directly with equals.
        return id.equals(other.id) && ObjectUtil.areEqual(description, other.description)
                && ObjectUtil.areEqual(url, other.url);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + id.hashCode();
        // Null fields contribute 0 to the hash.
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The description is left out of the string form.
        return id + ": url=" + url;
    }

    // Parcelable implementation.

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, or the fields are read into the wrong
        // slots.
        dest.writeString(id);
        dest.writeString(description);
        dest.writeString(url);
    }

}
