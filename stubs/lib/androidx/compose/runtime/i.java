// Stand-in for a library class that no served library holds under this name: the runtime's error report.
package androidx.compose.runtime;

public final class i {
    public static void b(String message) {
        throw new IllegalStateException("Compose runtime internal error: " + message);
    }
}
