/*
 * A transition counts only when the two flags differ: previously pressed and now released is up,
 * and the reverse is down.
 */
package unnamed;

public final class PointerChangeChecks {
    private PointerChangeChecks() {
    }

    public static boolean changedToUp(PointerChange change) {
        return change.previousPressed && !change.pressed;
    }

    public static boolean changedToDown(PointerChange change) {
        return !change.previousPressed && change.pressed;
    }
}
