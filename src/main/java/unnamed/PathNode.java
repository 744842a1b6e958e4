package unnamed;

// Base of a vector path segment; the kind tells the segment apart.
public abstract class PathNode {
    public final int kind;

    public PathNode(int kind) {
        this.kind = kind;
    }
}
