/*
 * Wraps one CallbackHandler, fixed at construction and publicly readable.
 */
package unnamed;

public class CallbackTarget {
    public final CallbackHandler handler;

    public CallbackTarget(CallbackHandler handler) {
        this.handler = handler;
    }
}
