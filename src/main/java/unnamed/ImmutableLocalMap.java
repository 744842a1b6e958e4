/*
 * Pairs a TrieNode root with an entry count, both fixed at construction.
 */
package unnamed;

public class ImmutableLocalMap {
    public final TrieNode root;
    public final int count;

    public ImmutableLocalMap(TrieNode root, int count) {
        this.root = root;
        this.count = count;
    }
}
