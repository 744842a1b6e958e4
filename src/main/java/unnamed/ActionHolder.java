/*
 * A mutable holder with one public PendingAction slot, null until set.
 */
package unnamed;

public final class ActionHolder {
    public PendingAction action;
}
