// Stand-in for a library class that no served library holds under this name: a provided local.
package androidx.compose.material3;

public final class j0 {
    public static final unnamed.ProvidedLocal a_3 = new unnamed.ProvidedLocal();
}
