/*
 * Holds a Kotlin Lazy, built from a DefaultProvider given byte 8 and computed on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DatabaseReflection {
    public static final Lazy threadSessionMethod = LazyKt.lazy(new DefaultProvider((byte) 8));
}
