package androidx.compose.material3;

// Stand-in for a library class that no served library holds under this name: a size in dp.
public final class x {
    public static final float a_3 = 1.0F;
}
