package kotlinx.coroutines;

// Stand-in for a library class that no served library holds under this name: hands on to Dispatchers.IO.
public final class g {
    public static CoroutineDispatcher a() {
        return Dispatchers.getIO();
    }
}
