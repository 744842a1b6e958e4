/*
 * Holds a pointer's pressed state now and in the previous event, both false initially.
 */
package unnamed;

public class PointerChange {
    public boolean pressed;
    public boolean previousPressed;
}
