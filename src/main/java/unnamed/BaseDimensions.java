/*
 * Three float constants; the private constructor prevents creating instances.
 */
package unnamed;

// Sizes in dp.
public final class BaseDimensions {
    public static final float defaultHeight = 40.0F;
    public static final float disabledSize = 0.12F;
    public static final float iconSize = 18.0F;

    private BaseDimensions() {
    }
}
