/*
 * A callback interface with one no-argument drawContent method.
 */
package unnamed;

public interface ContentDrawer {
    void drawContent();
}
