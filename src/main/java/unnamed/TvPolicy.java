/*
 * Holds one shared plain Object named value, meaningful only by identity.
 */
package unnamed;

public final class TvPolicy {
    public static final Object value = new Object();
}
