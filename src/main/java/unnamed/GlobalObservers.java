/*
 * Holds one static raw-typed observers list and one lock object, shared process-wide.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GlobalObservers {
    public static final Object lock = new Object();
    public static final List observers = new ArrayList();
}
