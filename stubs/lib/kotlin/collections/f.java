// Stand-in for a library class that no served library holds under this name: the last index of a list.
package kotlin.collections;

public final class f {
    public static int B(java.util.List<?> list) {
        return list.size() - 1;
    }
}
