package compat;

/**
 * The instance behind {@link CompatFactory#DEFAULT}; adds no behaviour.
 */
@Deprecated
final class DefaultCompatFactory implements CompatFactory {
}
