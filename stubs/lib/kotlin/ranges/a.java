// Stand-in for a library class that no served library holds under this name: a closed int range.
package kotlin.ranges;

public final class a {
    public final int first;
    public final int last;

    public a(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
