package unnamed;

public final class StateLocals {
    public static final ProvidedLocal local = new ProvidedLocal();
}
