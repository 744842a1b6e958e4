/*
 * Orders queued orders so SENT ones sort after all others.
 */
package sk.zenbenor.partner

private fun sentLast() = Comparator<QueuedOrder> { first, second -> compareValues(first.state == "SENT", second.state == "SENT") }
