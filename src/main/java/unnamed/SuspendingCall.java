package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Resumption frame for SuspendingService.call. The fields hold the call's state between
 * suspensions, and resuming re-enters call with this frame.
 */
public final class SuspendingCall extends SuspendFrame {

    public SuspendingService context;
    public String tag;
    public Function1 block;
    public CallNode node;
    public Object result;
    public int label;
    public final SuspendingService outer;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and passes null for both leading arguments. The state needed
        // on re-entry is carried in this frame's fields instead.
        this.label |= Integer.MIN_VALUE;
        return this.outer.call(null, null, this);
    }

    public SuspendingCall(SuspendingService outer, SuspendFrame parent) {
        super(parent);
        this.outer = outer;
    }
}
