package unnamed;

// A suspended call's frame; completion is the caller's frame, resumed when this one finishes.
public abstract class SuspendFrame implements kotlin.coroutines.a {
    public final kotlin.coroutines.a completion;

    public SuspendFrame(kotlin.coroutines.a completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
