// Stand-in for a library class that no served library holds under this name: a coroutine context element.
package kotlinx.coroutines;

public class b {
}
