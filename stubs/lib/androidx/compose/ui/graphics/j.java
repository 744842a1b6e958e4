// Stand-in for a library class that no served library holds under this name: a solid colour brush.
package androidx.compose.ui.graphics;

public final class j {
    public final long value;

    public j(long value) {
        this.value = value;
    }
}
