/*
 * A stateless class with one shared instance exposed as INSTANCE.
 */
package unnamed;

public final class EmptyDefault {
    public static final EmptyDefault INSTANCE = new EmptyDefault();
}
