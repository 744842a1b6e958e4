/*
 * A mutable pair of a long and a float, both zero until set.
 */
package unnamed;

public final class EffectSettings {
    public long primary;
    public float secondary;
}
