/*
 * Each fold adds the value's hash to the running hash and multiplies the sum, and appendAndClose
 * returns the builder's whole text.
 */
package unnamed;

// Hash folding and text helpers shared by the value classes.
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /**
     * The value comes last here, unlike hashFloat. hashBoolean(1, 31, true) gives (1 + 1231) * 31
     * = 38192.
     */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, int value, char close) {
        return builder.append(value).append(close).toString();
    }
}
