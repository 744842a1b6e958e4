package unnamed;

public final class BaseDimension {
    public static final float value = 1.0F;

    private BaseDimension() {
    }
}
