/*
 * Does the same readQueue call as nextQueueSnapshot; saveOrderAndNotify uses it after a save.
 */
package sk.zenbenor.partner

fun queueSnapshotForSave(store: MobileStore, accountId: Long?) = readQueue(store, accountId)
