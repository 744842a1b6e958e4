/*
 * Captures a target, a kind code and a response, so that run forwards the kind and response to the
 * target's handler.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
  public final CallbackTarget target;
  public final byte kind;
  public final Object response;

  public CallbackRunnable(CallbackTarget target, int kind, Object response) {
    this.target = target;
    // The kind is narrowed to a byte, so values outside -128..127 wrap, for example 200 becomes
    // -56.
    this.kind = (byte) kind;
    this.response = response;
  }

  @Override
  public final void run() {
    this.target.handler.dispatch(this.kind, this.response);
  }
}
