/*
 * A stateless class with one shared instance exposed as INSTANCE.
 */
package unnamed;

public final class BaselineDefault {
    public static final BaselineDefault INSTANCE = new BaselineDefault();
}
