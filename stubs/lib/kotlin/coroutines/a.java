// Stand-in for a library type that no served library holds under this name: a continuation.
package kotlin.coroutines;

public interface a {
}
