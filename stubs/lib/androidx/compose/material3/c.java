// Stand-in for a library class that no served library holds under this name: two anchor keys.
package androidx.compose.material3;

public final class c {
    public static final Object e_2 = new Object();
    public static final Object f_2 = new Object();
}
