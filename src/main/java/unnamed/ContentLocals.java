package unnamed;

public final class ContentLocals {
    public static final ProvidedLocal local = new ProvidedLocal();
}
