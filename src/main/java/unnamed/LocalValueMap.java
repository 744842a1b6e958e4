/*
 * An ImmutableLocalMap subtype that passes its root and count straight through.
 */
package unnamed;

public class LocalValueMap extends ImmutableLocalMap {
    public LocalValueMap(TrieNode root, int count) {
        super(root, count);
    }
}
