package id3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Id3FramesTest {

    @Test
    public void privFrameRoundTripEqualityAndString() {
        PrivFrame frame = new PrivFrame("owner", new byte[] {1, 2, 3});
        PrivFrame read = roundTrip(frame, PrivFrame.CREATOR);
        assertEquals("PRIV", read.id);
        assertArrayEquals(new byte[] {1, 2, 3}, read.data);
        assertEquals(frame, read);
        assertEquals(frame.hashCode(), read.hashCode());
        assertNotEquals(frame, new PrivFrame("owner", new byte[] {1, 2}));
        assertEquals("PRIV: owner=owner", frame.toString());
    }

    @Test
    public void urlLinkFrameRoundTripEqualityAndString() {
        UrlLinkFrame frame = new UrlLinkFrame("WXXX", null, "https://example.org");
        UrlLinkFrame read = roundTrip(frame, UrlLinkFrame.CREATOR);
        assertEquals("WXXX", read.id);
        assertNull(read.description);
        assertEquals(frame, read);
        assertEquals(frame.hashCode(), read.hashCode());
        assertNotEquals(frame, new UrlLinkFrame("WOAR", null, "https://example.org"));
        assertEquals("WXXX: url=https://example.org", frame.toString());
    }

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }
}
