/*
 * An immutable bundle of a Context, a ScreenDensity, and a long and float pair, the field types
 * EffectSettings holds as primary and secondary.
 */
package unnamed;

import android.content.Context;

public final class PlatformEffect {
    public final Context context;
    public final ScreenDensity density;
    public final long primary;
    public final float secondary;

    public PlatformEffect(Context context, ScreenDensity density, long primary, float secondary) {
        this.context = context;
        this.density = density;
        this.primary = primary;
        this.secondary = secondary;
    }
}
