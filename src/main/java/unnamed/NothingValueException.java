package unnamed;

// Thrown where a call that never returns has to end an expression.
public final class NothingValueException extends RuntimeException {
}
