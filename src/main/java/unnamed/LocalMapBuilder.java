/*
 * Lookups and removals go through root.entries, the map of the current TrieNode. Removing a
 * present key builds a fresh HashMap, swaps in a new TrieNode and resets count to the new size.
 * Removing an absent key returns null and changes nothing, and subclasses supply snapshot and
 * build.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

// Mutable view over an immutable locals map: a removal copies the root, so a built map never changes.
public abstract class LocalMapBuilder extends AbstractMap<Object, Object> {
    public TrieNode root;
    public int count;
    public Object ownership;

    public LocalMapBuilder(ImmutableLocalMap map) {
        this.root = map.root;
        this.count = map.count;
    }

    public abstract ImmutableLocalMap snapshot();

    public abstract LocalValueMap build();

    public boolean containsKey(androidx.compose.runtime.CompositionLocal key) {
        return root.entries.containsKey(key);
    }

    public boolean containsValue(LocalValueHolder value) {
        return root.entries.containsValue(value);
    }

    public LocalValueHolder get(androidx.compose.runtime.CompositionLocal key) {
        return root.entries.get(key);
    }

    public LocalValueHolder getOrDefault(androidx.compose.runtime.CompositionLocal key, LocalValueHolder fallback) {
        return root.entries.getOrDefault(key, fallback);
    }

    /**
     * Example: removing B from {A, B} copies both entries into a new HashMap and drops B. This
     * leaves root holding {A} and count 1, while the previous TrieNode's map still holds {A, B}.
     */
    public LocalValueHolder remove(androidx.compose.runtime.CompositionLocal key) {
        if (!root.entries.containsKey(key)) {
            return null;
        }
        HashMap<Object, LocalValueHolder> next = new HashMap<>(root.entries);
        LocalValueHolder removed = next.remove(key);
        root = new TrieNode(next);
        count = next.size();
        return removed;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        // The set reflects the root at call time, so a set taken before a removal keeps showing
        // the previous node. The unmodifiable wrapper rejects changes made through it.
        return Collections.<Object, Object>unmodifiableMap(root.entries).entrySet();
    }
}
