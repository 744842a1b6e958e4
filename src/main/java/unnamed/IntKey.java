/*
 * Int wrapper used as a key. Equality depends only on the value, and the hash is the value itself,
 * so IntKey(7) hashes to 7.
 */
package unnamed;

public final class IntKey {
    public final int value;

    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof IntKey)) {
            return false;
        } else {
            return this.value == ((IntKey)other).value;
        }
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
