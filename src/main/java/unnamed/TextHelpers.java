/*
 * Appends a float and a closing char, then returns the builder's whole text.
 */
package unnamed;

public final class TextHelpers {
    private TextHelpers() {
    }

    public static String appendFloatAndClose(StringBuilder builder, float value, char close) {
        return builder.append(value).append(close).toString();
    }
}
