/*
 * Makes a call by String tag with a CallNode and a SuspendingCall frame.
 */
package unnamed;

public interface SuspendingService {
    Object call(String tag, CallNode node, SuspendingCall frame);
}
