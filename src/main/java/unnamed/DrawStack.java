/*
 * An ArrayDeque of Objects with no added members; like any ArrayDeque, it rejects null elements.
 */
package unnamed;

import java.util.ArrayDeque;

public final class DrawStack extends ArrayDeque<Object> {
}
