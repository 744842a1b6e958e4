/*
 * Turns app state into small UI decisions for the partner portal and the order outbox.
 * shouldRecoverPortal decides whether to reload after a failed or interrupted load, and
 * portalRecoveryUrl decides where. The other helpers turn outbox states into counts and Slovak
 * labels, and format stored catalog timestamps.
 */
package sk.zenbenor.partner

import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale

// Only known portal pages on the portal host are accepted; anything else falls back to the dashboard.
internal fun portalRecoveryUrl(current: String?): String {
    // Only the path is checked, so a query on an allowed page is kept, as in orders.php?id=5.
    val allowed = setOf("/dashboard.php", "/orders.php", "/analytics_detail.php", "/order_detail.php", "/commissions.php", "/login.php")
    // A null URL starts from the dashboard, and unparsable text becomes null and then the
    // dashboard.
    val candidate = runCatching { URI(current ?: "$PORTAL/dashboard.php") }.getOrNull()
    return if (candidate == null || candidate.scheme != "https" || candidate.host != "partner-portal.example" || candidate.userInfo != null || candidate.port !in setOf(-1, 443) || candidate.path !in allowed) {
        "$PORTAL/dashboard.php"
    } else {
        candidate.toASCIIString()
    }
}

data class OutboxCounts(val pending: Int, val review: Int, val sent: Int) {
    /**
     * Sent orders are left out; only pending and review count.
     */
    val unfinished get() = pending + review
}

enum class PortalFailure { CONNECTION }

/**
 * AUTH and every unknown state count as review, so the three counts always sum to states.size.
 */
internal fun outboxCounts(states: List<String>): OutboxCounts = OutboxCounts(
    pending = states.count { it == "PENDING" },
    review = states.count { it != "PENDING" && it != "SENT" },
    sent = states.count { it == "SENT" }
)

/**
 * Only PENDING depends on connectivity.
 */
internal fun orderStatusLabel(state: String, online: Boolean): String = when (state) {
    "SENT" -> "Odoslaná"
    "PENDING" -> if (online) "Čaká na odoslanie" else "Čaká na internet"
    "AUTH" -> "Pripojte účet znova"
    else -> "Vyžaduje kontrolu"
}

/**
 * Offline never triggers recovery, and without a failure only an interrupted load does.
 */
internal fun shouldRecoverPortal(online: Boolean, failure: PortalFailure?, interrupted: Boolean): Boolean =
    online && (failure == PortalFailure.CONNECTION || (failure == null && interrupted))

internal fun catalogDateLabel(value: String): String =
    runCatching {
        // Accepts offsets like Z or +01:00. Any exception or a null result falls back to the
        // stored-on-phone label.
        val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).parse(value)
            ?: return "uložený v telefóne"
        SimpleDateFormat("dd. MM. yyyy 'o' HH:mm", Locale.forLanguageTag("sk-SK")).format(parsed)
    }.getOrDefault("uložený v telefóne")
