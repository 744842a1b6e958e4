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
    public boolean containsKey(Object key) {
        // Keys of any other type are reported absent instead of cast, so the Object-typed Map
        // methods never throw ClassCastException.
        if (!(key instanceof androidx.compose.runtime.CompositionLocal)) {
            return false;
        } else {
            return super.containsKey((androidx.compose.runtime.CompositionLocal) key);
        }
    }

    @Override
    public boolean containsValue(Object value) {
        if (!(value instanceof LocalValueHolder)) {
            return false;
        } else {
            return super.containsValue((LocalValueHolder) value);
        }
    }

    // Reuses the cached map unless the underlying root node has changed.
    @Override
    public LocalValueMap build() {
        LocalValueMap map = this.cachedMap;
        // No map built yet, or a differing root (entries changed since the last build): a fresh
        // ownership token is installed, then a new map is built over the current root and count.
        if (map == null || this.root != map.root) {
            this.ownership = new DispatchLambda((byte) 23);
            map = new LocalValueMap(this.root, count);
        }

        this.cachedMap = map;
        return map;
    }

    @Override
    public Object get(Object key) {
        if (!(key instanceof androidx.compose.runtime.CompositionLocal)) {
            return null;
        } else {
            return super.get((androidx.compose.runtime.CompositionLocal) key);
        }
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        // A foreign key type returns the caller's default unchanged, without casting it.
        if (!(key instanceof androidx.compose.runtime.CompositionLocal)) {
            return defaultValue;
        } else {
            return super.getOrDefault((androidx.compose.runtime.CompositionLocal) key, (LocalValueHolder) defaultValue);
        }
    }

    @Override
    public Object remove(Object key) {
        if (!(key instanceof androidx.compose.runtime.CompositionLocal)) {
            return null;
        } else {
            return super.remove((androidx.compose.runtime.CompositionLocal) key);
        }
    }

}
