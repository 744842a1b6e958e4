package androidx.compose.material3;

// Stand-in for a library class that no served library holds under this name: a provided local.
public final class t {
    public static final unnamed.ProvidedLocal a = new unnamed.ProvidedLocal();
}
