/*
 * Holds one shared plain Object named value, meaningful only by identity.
 */
package unnamed;

public final class PhonePolicy {
    public static final Object value = new Object();
}
