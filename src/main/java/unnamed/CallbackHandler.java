/*
 * A single-method interface that receives an int kind and a response object.
 */
package unnamed;

public interface CallbackHandler {
    void dispatch(int kind, Object response);
}
