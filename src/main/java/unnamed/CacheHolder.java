/*
 * Pairs an owner with two cache slots that start null. The slots are volatile, so a write on one
 * thread becomes visible to other threads.
 */
package unnamed;

public final class CacheHolder {

    public final CacheOwner owner;
    public volatile PrimaryCache cachedFirst;
    public volatile SecondaryCache cachedSecond;

    public CacheHolder(CacheOwner owner) {
        this.owner = owner;
    }


}
