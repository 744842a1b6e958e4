/*
 * Carries one platform event as a plain Object, null until set.
 */
package unnamed;

public class PointerInputEvent {
    public Object internalEvent;
}
