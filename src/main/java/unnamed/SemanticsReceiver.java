/*
 * A mutable holder of one int, zero until a helper sets it.
 */
package unnamed;

public class SemanticsReceiver {
    public int intValue;
}
