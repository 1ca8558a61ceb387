// Stand-in for ExoPlayer's Id3Frame: the base of ID3 frames, a Parcelable with the frame id.
package id3;

import android.os.Parcelable;

public abstract class Id3Frame implements Parcelable {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
