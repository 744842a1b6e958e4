package androidx.compose.ui.graphics.drawscope;

// Stand-in for a library class that no served library holds under this name: a canvas draw scope.
public class a {
}
