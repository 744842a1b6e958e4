package unnamed;

public final class IntDefaults {
    public static final int value = 0;
}
