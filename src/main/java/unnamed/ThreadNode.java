/*
 * Linked node pairing a thread with the next node. The no-argument constructor records the current
 * thread through AbstractFutureState.atomicHelper. The int constructor leaves thread null and
 * builds the shared sentinel.
 */
package unnamed;

public final class ThreadNode
{
    public static final ThreadNode sentinel = new ThreadNode(0);

    public volatile Thread thread;

    public volatile ThreadNode next;

    public ThreadNode()
    {    // Must set thread initially
        AbstractFutureState.atomicHelper.putThread(this, Thread.currentThread());
    }

    /**
     * The marker value is ignored. This constructor exists only so sentinel can skip storing a
     * thread.
     */
    public ThreadNode(int marker)
    {
    }

}
