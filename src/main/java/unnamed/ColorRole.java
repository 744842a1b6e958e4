/*
 * Enumerates five color roles, from SurfaceContainerHighest to OnSurfaceVariant.
 */
package unnamed;

public enum ColorRole {
    SurfaceContainerHighest, SurfaceVariant, OnSurface, Primary, OnSurfaceVariant
}
