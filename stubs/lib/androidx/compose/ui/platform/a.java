// Stand-in for a library class that no served library holds under this name: the platform's locals.
package androidx.compose.ui.platform;

public final class a {
    public static final androidx.compose.runtime.k h = new androidx.compose.runtime.k();
}
