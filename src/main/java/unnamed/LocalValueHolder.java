/*
 * Wraps one final value, possibly null, for storage in a locals map.
 */
package unnamed;

public final class LocalValueHolder {
    public final Object value;

    public LocalValueHolder(Object value) {
        this.value = value;
    }
}
