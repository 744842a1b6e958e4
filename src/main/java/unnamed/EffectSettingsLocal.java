/*
 * Holds one shared ProvidedLocal key in a static field named local.
 */
package unnamed;

public final class EffectSettingsLocal {
    public static final ProvidedLocal local = new ProvidedLocal();
}
