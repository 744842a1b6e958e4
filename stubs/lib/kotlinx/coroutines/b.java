package kotlinx.coroutines;

// Stand-in for a library class that no served library holds under this name: a coroutine context element.
public class b {
}
