/*
 * Carries one byte id, fixed at construction and publicly readable.
 */
package unnamed;

public final class DispatchCallback {
    public final byte id;

    public DispatchCallback(byte id) {
        this.id = id;
    }
}
