/*
 * A deferred action with one no-argument invoke method.
 */
package unnamed;

public interface PendingAction {
    void invoke();
}
