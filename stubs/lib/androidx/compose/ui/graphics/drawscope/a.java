// Stand-in for a library class that no served library holds under this name: a canvas draw scope.
package androidx.compose.ui.graphics.drawscope;

public class a {
}
