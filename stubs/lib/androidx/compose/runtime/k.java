// Stand-in for a library class that no served library holds under this name: a composition local's key.
package androidx.compose.runtime;

public class k {
}
