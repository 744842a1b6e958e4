// Stand-in for a library class that no served library holds under this name: a size in dp.
package androidx.compose.material3;

public final class x {
    public static final float a_3 = 1.0F;
}
