/*
 * Holds a single shared DispatchCallback built with selector 1, created once when the class
 * initializes.
 */
package unnamed;

public abstract class DefaultValues {

    public static final DispatchCallback defaultValue = new DispatchCallback((byte) 1);

}
