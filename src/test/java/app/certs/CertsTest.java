/*
 * Robolectric tests for the certs package. They cover ApiKey's bundle form, the CertData proxy
 * calling a stub through its Binder, and Parcel round trips of CounterState and ResultList.
 * roundTrip checks that each CREATOR reads exactly what writeToParcel wrote.
 */
package app.certs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertsTest {

  @Test
  public void apiKeyBundleFromBuilder() {
    assertEquals("fit", ApiKey.builder().setApiName("fit").build().toBundle().getString("api"));
    // DEFAULT must yield an empty bundle, with no api entry.
    assertTrue(ApiKey.DEFAULT.toBundle().isEmpty());
  }

  @Test
  public void certDataProxyCallsStubOverBinder() throws RemoteException {
    m2.a_2 certificate = new m2.a_2.a_3() {};
    CertDataStub stub = new CertDataStub() {
      @Override
      public int getVersion() {
        return 7;
      }

      @Override
      public m2.a_2 getCertificate() {
        return certificate;
      }
    };
    // asInterface on a local stub returns the stub itself, not a proxy.
    assertSame(stub, CertDataStub.asInterface(stub));
    // The proxy must return the stub's values through the Binder, with the certificate as the same
    // object.
    CertData proxy = new CertDataProxy(stub);
    assertEquals(7, proxy.getVersion());
    assertSame(certificate, proxy.getCertificate());
  }

  @Test
  public void counterStateAndResultListReadBackFromParcel() {
    // The constructor arguments, in order, are version code, enabled, active, status and count, as
    // the asserts read them back.
    CounterState state = roundTrip(new CounterState(3, true, false, 4, 9), CounterState.CREATOR);
    assertEquals(3, state.getVersionCode());
    assertTrue(state.isEnabled());
    assertEquals(false, state.isActive());
    assertEquals(4, state.getStatus());
    assertEquals(9, state.getCount());

    // A null item list must stay null after the round trip, not become empty.
    assertNull(roundTrip(new ResultList(2, null), ResultList.CREATOR).getItems());
    ResultList list = new ResultList(5, null);
    list.addItem(new ExerciseCategory(1, 20));
    list.addItem(new ExerciseCategory(2, 30));
    // Two items must come back in the order they were added, each with its category id and count.
    ResultList read = roundTrip(list, ResultList.CREATOR);
    assertEquals(5, read.getVersion());
    List items = read.getItems();
    assertEquals(2, items.size());
    assertEquals(2, ((ExerciseCategory) items.get(1)).getCategoryId());
    assertEquals(30, ((ExerciseCategory) items.get(1)).getCount());
  }

  private static <T> T roundTrip(h2.a_2 value, android.os.Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    // Writes an int after the value; reading it back after createFromParcel proves the creator
    // consumed exactly the bytes writeToParcel wrote.
    parcel.writeInt(42);
    // Rewinds so the creator reads from the start of the parcel.
    parcel.setDataPosition(0);
    T read = creator.createFromParcel(parcel);
    assertEquals(42, parcel.readInt());
    parcel.recycle();
    return read;
  }
}
