/*
 * Interface for anything that releases what it holds through one dispose call.
 */
package unnamed;

public interface DisposableResource {
    void dispose();
}
