// Stand-in for a library class that no served library holds under this name: a provided local.
package androidx.compose.material3;

public final class t {
    public static final unnamed.ProvidedLocal a = new unnamed.ProvidedLocal();
}
