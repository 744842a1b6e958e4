package unnamed;

public final class CompositionLocalMap extends LocalMapBuilder {

    public LocalValueMap cachedMap;

    public CompositionLocalMap(ImmutableLocalMap map) {
        super(map);
    }

    @Override
    public ImmutableLocalMap snapshot() {
        return this.build();
    }

    @Override
    public boolean containsKey(Object obj) {
        // Keys of any other type are reported absent instead of cast, so the Object-typed Map
        // methods never throw ClassCastException.
        if (!(obj instanceof androidx.compose.runtime.CompositionLocal)) {
            return false;
        } else {
            return super.containsKey((androidx.compose.runtime.CompositionLocal) obj);
        }
    }

    @Override
    public boolean containsValue(Object obj) {
        if (!(obj instanceof LocalValueHolder)) {
            return false;
        } else {
            return super.containsValue((LocalValueHolder) obj);
        }
    }

    // Reuses the cached map unless the underlying root node has changed.
    @Override
    public LocalValueMap build() {
        TrieNode currentRoot = this.root;
        LocalValueMap map = this.cachedMap;
        // No map built yet, or a differing root (entries changed since the last build): a fresh
        // ownership token is installed, then a new map is built over the current root and count.
        if (map == null || currentRoot != map.root) {
            this.ownership = new DispatchLambda((byte) 23);
            map = new LocalValueMap(this.root, count);
        }

        this.cachedMap = map;
        return map;
    }

    @Override
    public Object get(Object obj) {
        if (!(obj instanceof androidx.compose.runtime.CompositionLocal)) {
            return null;
        } else {
            return (LocalValueHolder) super.get((androidx.compose.runtime.CompositionLocal) obj);
        }
    }

    @Override
    public Object getOrDefault(Object obj, Object obj2) {
        // A foreign key type returns the caller's default unchanged, without casting it.
        if (!(obj instanceof androidx.compose.runtime.CompositionLocal)) {
            return obj2;
        } else {
            return (LocalValueHolder) super.getOrDefault((androidx.compose.runtime.CompositionLocal) obj, (LocalValueHolder) obj2);
        }
    }

    @Override
    public Object remove(Object obj) {
        if (!(obj instanceof androidx.compose.runtime.CompositionLocal)) {
            return null;
        } else {
            return (LocalValueHolder) super.remove((androidx.compose.runtime.CompositionLocal) obj);
        }
    }

}
