package kotlin.coroutines;

// Stand-in for a library type that no served library holds under this name: a continuation.
public interface a {
}
