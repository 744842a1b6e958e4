/*
 * A mutable slot that holds one motion event as a plain Object, null until set.
 */
package unnamed;

public final class MotionEventHolder {
    public Object motionEvent;
}
