// Stand-in for a library class that no served library holds under this name: a length in dp.
package androidx.compose.ui.unit;

public final class a {
    public final float value;

    public a(float value) {
        this.value = value;
    }

    public static float b(float value) {
        return value;
    }
}
