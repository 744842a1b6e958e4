/*
 * Fixes button design tokens once, in a static initializer. Several tokens copy earlier ones, so
 * the order of assignments in the block matters.
 */
package unnamed;

public abstract class ButtonTokens {

    public static final ColorRole containerColor;
    public static final float containerHeight;
    public static final ShapeRole shape;
    public static final ColorRole labelColor;
    public static final float disabledContainerHeight;
    public static final float disabledOpacity;
    public static final float disabledContainerColor;
    public static final float iconSize;
    public static final float iconColor;
    public static final float stateLayerSize;

    static {
        containerColor = ColorRole.SurfaceContainerHighest;
        containerHeight = BaseDimensions.defaultHeight;
        shape = ShapeRole.CornerMedium;
        labelColor = ColorRole.SurfaceVariant;
        // This reads containerHeight, so it must stay after that assignment. Java rejects reading
        // a blank static final before it is set.
        disabledContainerHeight = containerHeight;
        disabledOpacity = 0.38f;
        disabledContainerColor = BaseDimensions.disabledSize;
        // iconSize, and after it stateLayerSize, chain back through disabledContainerHeight to
        // containerHeight.
        iconSize = disabledContainerHeight;
        iconColor = BaseDimensions.iconSize;
        stateLayerSize = iconSize;
    }

}
