/*
 * Abstract base that reports whether it can be cancelled and handles a cancellation cause.
 */
package unnamed;

public abstract class CancellationNode {
    public abstract boolean isCancellable();

    public abstract void onCancelled(Throwable cause);
}
