/*
 * An AbstractList base that seeds the inherited modCount from its constructor argument.
 */
package unnamed;

import java.util.AbstractList;

public abstract class MutableListBase extends AbstractList {
    public MutableListBase(int modCount) {
        this.modCount = modCount;
    }
}
