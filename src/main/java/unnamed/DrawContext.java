/*
 * Mutable drawing state. size and depth start at zero, stack is created with the context, and the
 * other references start null until assigned.
 */
package unnamed;

public final class DrawContext {

    public DrawCanvas canvas;
    public long size = 0L;
    public DrawPaint paint;
    public int depth = 0;
    public androidx.compose.ui.graphics.drawscope.a drawScope;
    public final DrawStack stack = new DrawStack();

}
