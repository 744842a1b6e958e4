/*
 * A stateless class with one shared instance exposed as INSTANCE.
 */
package unnamed;

public final class FallbackDefault {
    public static final FallbackDefault INSTANCE = new FallbackDefault();
}
