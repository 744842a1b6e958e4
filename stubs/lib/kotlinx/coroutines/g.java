// Stand-in for a library class that no served library holds under this name: hands on to Dispatchers.IO.
package kotlinx.coroutines;

public final class g {
    public static CoroutineDispatcher a() {
        return Dispatchers.getIO();
    }
}
