package unnamed;

// Key of a value provided down the composition.
public final class ProvidedLocal {
}
