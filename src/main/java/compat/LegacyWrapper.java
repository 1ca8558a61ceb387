package compat;

import legacy.LegacyProvider;

/**
 * A {@link LegacyComponent} that wraps a {@link LegacyProvider.Delegate}.
 */
@Deprecated
public final class LegacyWrapper implements LegacyComponent {
    /**
     * The delegate is only held. This class adds no behaviour and exposes no accessor.
     */
    private final LegacyProvider.Delegate delegate;

    /**
     * Creates a {@code LegacyWrapper}.
     *
     * @param delegate The wrapped delegate.
     */
    public LegacyWrapper(LegacyProvider.Delegate delegate) {
        this.delegate = delegate;
    }
}
