/*
 * Stores a single byte id, final after construction and public.
 */
package unnamed;

public final class DispatchLambda {
    public final byte id;

    public DispatchLambda(byte id) {
        this.id = id;
    }
}
