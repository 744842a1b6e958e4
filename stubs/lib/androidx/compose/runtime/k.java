package androidx.compose.runtime;

// Stand-in for a library class that no served library holds under this name: a composition local's key.
public class k {
}
