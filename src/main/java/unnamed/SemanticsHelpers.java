/*
 * Writes a value into a SemanticsReceiver's public intValue field, replacing the old one.
 */
package unnamed;

public final class SemanticsHelpers {
    private SemanticsHelpers() {
    }

    public static void setIntValue(SemanticsReceiver receiver, int value) {
        receiver.intValue = value;
    }
}
