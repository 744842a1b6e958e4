// Stand-in for a library class that no served library holds under this name.
package androidx.compose.material3;

public final class e0 {
}
