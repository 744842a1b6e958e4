/*
 * Cancellation handler that disposes its resource when cancellation is reported, ignoring the
 * cause. It reports itself as not cancellable.
 */
package unnamed;

public final class DisposeOnCancel extends CancellationNode {
    public final DisposableResource disposable;

    public DisposeOnCancel(DisposableResource disposable) {
        this.disposable = disposable;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        this.disposable.dispose();
    }
}
