/*
 * A stateless class with one shared instance exposed as INSTANCE.
 */
package unnamed;

public final class NeutralDefault {
    public static final NeutralDefault INSTANCE = new NeutralDefault();
}
