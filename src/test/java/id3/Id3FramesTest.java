/*
 * Checks that PrivFrame and UrlLinkFrame come back unchanged after a write to a Parcel and a read
 * through their CREATOR, including the frame id and a null description.
 */
package id3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Id3FramesTest {

    @Test
    public void privFrameRoundTrip() {
        PrivFrame read = roundTrip(new PrivFrame("owner", new byte[] {1, 2, 3}), PrivFrame.CREATOR);
        assertEquals("PRIV", read.id);
        assertEquals("owner", read.owner);
        assertArrayEquals(new byte[] {1, 2, 3}, read.data);
    }

    @Test
    public void urlLinkFrameRoundTrip() {
        UrlLinkFrame read = roundTrip(new UrlLinkFrame("WXXX", null, "https://example.org"), UrlLinkFrame.CREATOR);
        assertEquals("WXXX", read.id);
        assertNull(read.description);
        assertEquals("https://example.org", read.url);
    }

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The rewind is needed because the write leaves the position at the end, where
        // createFromParcel would find nothing to read; the parcel is recycled once the copy
        // exists.
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }
}
