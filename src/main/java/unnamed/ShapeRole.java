/*
 * An enum with a single role, CornerMedium.
 */
package unnamed;

public enum ShapeRole {
    CornerMedium
}
