package unnamed;

import java.util.Map;

// One immutable level of the locals map; a change makes a new node.
public final class TrieNode {
    public final Map<Object, LocalValueHolder> entries;

    public TrieNode(Map<Object, LocalValueHolder> entries) {
        this.entries = entries;
    }
}
