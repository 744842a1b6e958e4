// Stand-in for a library class that no served library holds under this name: colour packing.
package androidx.compose.ui.graphics;

public final class d {
    // An ARGB int packed into the upper 32 bits of a colour value.
    public static long b(int argb) {
        return ((long) argb) << 32;
    }
}
