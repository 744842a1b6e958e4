package sk.zenbenor.partner

/**
 * Returns readQueue's snapshot of store for accountId, which may be null.
 */
fun nextQueueSnapshot(store: MobileStore, accountId: Long?) = readQueue(store, accountId)
