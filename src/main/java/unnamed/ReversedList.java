/*
 * A list view presenting items in reverse without copying. Size comes from the backing list and
 * index i maps to lastIndex minus i, so later changes to items show through.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedList extends MutableListBase {

    public final List items;

    public ReversedList(List items) {
        super(0);
        this.items = items;
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public Object get(int index) {
        // Indices outside 0 to the last index throw before items is touched. A valid index is
        // mirrored as the last index minus index.
        if (index >= 0 && index <= kotlin.collections.CollectionsKt.getLastIndex(this)) {
            // For items [a, b, c], lastIndex is 2, so get(0) returns c and get(2) returns a.
            int reversedIndex = kotlin.collections.CollectionsKt.getLastIndex(this) - index;
            return this.items.get(reversedIndex);
        } else {
            StringBuilder message = new StringBuilder("Element index ");
            message.append(index);
            message.append(" must be in range [");
            // IntRange prints as 0..2, so index 5 on three items gives "Element index 5 must be in
            // range [0..2]." An empty list has lastIndex -1, so every index throws.
            message.append(new kotlin.ranges.IntRange(0, kotlin.collections.CollectionsKt.getLastIndex(this)));
            message.append("].");
            throw new IndexOutOfBoundsException(message.toString());
        }
    }

    @Override
    public Iterator iterator() {
        // Both no-argument iterators start at position 0 of the reversed view, that is, at the
        // backing list's last element.
        return new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }
}
