/*
 * Static icon design tokens fixed in a static initializer. The disabled color copies the enabled
 * color.
 */
package unnamed;

public abstract class IconTokens {
    public static final ColorRole iconColor;
    public static final ColorRole disabledIconColor;
    public static final float iconSize;
    public static final ColorRole selectedIconColor;
    public static final float stateLayerSize;
    public static final ColorRole unselectedIconColor;

    static {
        iconColor = ColorRole.OnSurface;
        // This reads iconColor, so it must stay after that assignment, and both resolve to
        // OnSurface.
        disabledIconColor = iconColor;
        iconSize = androidx.compose.ui.unit.a.b(20.0F);
        selectedIconColor = ColorRole.Primary;
        stateLayerSize = androidx.compose.ui.unit.a.b(40.0F);
        unselectedIconColor = ColorRole.OnSurfaceVariant;
    }
}
