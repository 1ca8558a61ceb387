package compat;

/**
 * Deprecated factory with a default instance.
 */
@Deprecated
public interface CompatFactory {
    /**
     * Interface fields are implicitly static and final, so this single instance is shared.
     */
    CompatFactory DEFAULT = new DefaultCompatFactory();
}
