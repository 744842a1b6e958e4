package androidx.compose.material3;

// Stand-in for a library class that no served library holds under this name.
public final class e0 {
}
