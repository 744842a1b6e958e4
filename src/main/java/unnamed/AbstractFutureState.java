/*
 * Holds one shared AtomicHelper whose putThread sets a ThreadNode's thread field by a plain write.
 */
package unnamed;

public abstract class AbstractFutureState {
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    public static final class AtomicHelper {
        public void putThread(ThreadNode node, Thread thread) {
            node.thread = thread;
        }
    }
}
