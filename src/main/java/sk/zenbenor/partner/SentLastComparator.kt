package sk.zenbenor.partner

/**
 * false sorts before true, so SENT orders end up last.
 */
private fun <T : Any> sentLast() = Comparator<T> { first, second -> compareValues((first as QueuedOrder).state == "SENT", (second as QueuedOrder).state == "SENT") }
