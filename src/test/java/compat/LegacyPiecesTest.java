package compat;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.callback.ListenerHolder;
import app.callback.NoopListener;
import legacy.LegacyProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyPiecesTest {

    @Test
    public void sharedInstancesAndWrapper() {
        assertTrue(ListenerHolder.INSTANCE instanceof NoopListener);
        assertSame(ListenerHolder.INSTANCE, ListenerHolder.INSTANCE);
        assertTrue(CompatFactory.DEFAULT instanceof DefaultCompatFactory);
        assertTrue(new LegacyWrapper(new LegacyProvider.Delegate() {}) instanceof LegacyComponent);
    }
}
