/*
 * Exposes one shared plain Object, standard, which is meaningful only by identity.
 */
package unnamed;

public final class DefaultStates {
    public static final Object standard = new Object();
}
