/*
 * Loads an Object for a key, given a SuspendedCall frame argument.
 */
package unnamed;

public interface SuspendingLoader {
    Object load(Object key, SuspendedCall frame);
}
