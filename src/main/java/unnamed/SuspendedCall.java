/*
 * Resumption frame for SuspendingLoader.load: on resume it records the result and re-enters the
 * loader with itself as the continuation.
 */
package unnamed;

public final class SuspendedCall extends SuspendFrame {
    public SuspendingLoader savedLoader;
    public Object savedValue;
    public Object result;
    public int label;
    public final SuspendingLoader outer;

    public SuspendedCall(SuspendingLoader outer, kotlin.coroutines.a completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before load is re-entered with a null first argument and
        // this frame, so the loader receives the stored result and the flagged label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.load(null, this);
    }
}
