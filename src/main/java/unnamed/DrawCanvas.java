/*
 * Declares an empty, non-final class with no fields or methods.
 */
package unnamed;

public class DrawCanvas {
}
