package unnamed;

public final class LocalReaders {
    private LocalReaders() {
    }

    // The provided value, or null where the locals hold none for that key.
    public static Object currentValue(LocalValueMap locals, Object key) {
        LocalValueHolder holder = locals.root.entries.get(key);
        return holder != null ? holder.value : null;
    }
}
