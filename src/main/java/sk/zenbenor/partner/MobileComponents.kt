/*
 * Holds the partner app's dark Material 3 palette and the small composables its screens are built
 * from. These are a header with the account name and online state, an offline strip, a panel shown
 * in place of the portal, a bottom navigation bar, a status pill and outbox counters. Each
 * composable takes plain values and callbacks, keeps no state of its own, and reads colors from
 * the top-level values here or from MaterialTheme. MobileNavigation and OutboxSummary both read an
 * OutboxCounts, and MobileHeader draws its online state with StatusPill.
 */
package sk.zenbenor.partner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.json.JSONObject

// Every composable lambda in this file captures a value: the button contents that capture nothing
// stand in ComposableSingletons$MobileComponentsKt.

val mobileGold = Color(0xFFD9B45B)
val mobileMuted = Color(0xFFB4B0A4)
val mobileAmber = Color(0xFFF2A33A)
val mobileTeal = Color(0xFF4FC1B0)

/**
 * Primary is mobileGold and secondary is mobileTeal. onSurfaceVariant reuses mobileMuted, so muted
 * text matches that role. Roles not listed keep darkColorScheme's defaults, including the
 * errorContainer and onErrorContainer that OfflineStrip reads.
 */
val mobileColors = darkColorScheme(
    primary = mobileGold,
    onPrimary = Color(0xFF231B05),
    secondary = mobileTeal,
    secondaryContainer = Color(0xFF35352B),
    onSecondaryContainer = Color(0xFFF1EEE4),
    background = Color(0xFF151512),
    onBackground = Color(0xFFF1EEE4),
    surface = Color(0xFF1D1D19),
    onSurface = Color(0xFFF1EEE4),
    surfaceVariant = Color(0xFF2C2C26),
    onSurfaceVariant = mobileMuted,
    error = Color(0xFFFF8A80),
    outline = Color(0xFF6E6B61),
)

/**
 * The account line uses the JSON name only when it is non-blank. A null account, a missing name
 * (optString gives an empty string) and a name of spaces all read "Účet nie je pripojený".
 */
@Composable
fun MobileHeader(account: JSONObject?, online: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the width the pill leaves, which keeps the pill at the
        // right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text("Partnerský portál", style = MaterialTheme.typography.titleMedium, color = mobileGold)
            Text(
                account?.optString("name")?.ifBlank { null }?.let { "Pripojený účet: $it" } ?: "Účet nie je pripojený",
                style = MaterialTheme.typography.bodySmall,
                color = mobileMuted,
            )
        }
        // Offline uses the scheme's error color instead of a fixed one, so it follows whatever
        // theme is in place.
        StatusPill(if (online) "Online" else "Offline", if (online) mobileTeal else MaterialTheme.colorScheme.error)
    }
}

/**
 * The text depends only on hasCatalog. With a saved catalog it says orders can still be written
 * and sent later; without one it says no catalog is stored.
 */
@Composable
fun OfflineStrip(hasCatalog: Boolean) {
    Surface(color = MaterialTheme.colorScheme.errorContainer, modifier = Modifier.fillMaxWidth()) {
        Text(
            if (hasCatalog) "Ste offline. Objednávky môžete písať z uloženého katalógu, odošleme ich po pripojení."
            else "Ste offline. Katalóg ešte nie je uložený v telefóne.",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The title tells offline apart from a load failure. The actions depend on state: the form button
 * needs a saved catalog and changes its label when a draft exists, the queue button is always
 * shown, and the recover button appears only while online.
 */
@Composable
fun PortalUnavailable(
    online: Boolean,
    failure: PortalFailure?,
    hasCatalog: Boolean,
    hasDraft: Boolean,
    onForm: () -> Unit,
    onQueue: () -> Unit,
    onRecover: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                if (!online) "Portál je bez internetu nedostupný" else "Portál sa nepodarilo načítať",
                style = MaterialTheme.typography.titleMedium,
            )
            // Order of checks matters: offline is tested first, so a CONNECTION failure while
            // offline still shows the offline text. Any other failure, or a null one, falls
            // through to the generic retry hint.
            Text(
                when {
                    !online -> "Uložené objednávky sú v telefóne a odošlú sa po pripojení."
                    failure == PortalFailure.CONNECTION -> "Spojenie s portálom sa prerušilo."
                    else -> "Skúste portál obnoviť."
                },
                color = mobileMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
            if (hasCatalog) {
                Button(onClick = onForm) {
                    Text(if (hasDraft) "Pokračovať v rozpracovanej objednávke" else "Nová objednávka z uloženého katalógu")
                }
            }
            OutlinedButton(onClick = onQueue, content = `ComposableSingletons$MobileComponentsKt`.`lambda$649473648`)
            if (online) TextButton(onClick = onRecover, content = `ComposableSingletons$MobileComponentsKt`.`lambda$-1596478226`)
        }
    }
}

/**
 * There are three fixed items keyed by the route strings "portal", "form" and "queue". An item is
 * selected when screen equals its key, and a tap passes that key to onSelect. Portal is always
 * enabled, form needs hasCatalog, and queue needs hasAccount.
 */
@Composable
fun MobileNavigation(
    screen: String,
    hasAccount: Boolean,
    counts: OutboxCounts,
    hasCatalog: Boolean,
    onSelect: (String) -> Unit,
) {
    NavigationBar {
        // The queue label carries the unfinished count only when it is positive: 2 gives
        // "Odosielanie (2)", and 0 gives the bare label. The tests find the tab by this exact
        // text.
        listOf(
            Triple("portal", "Portál", Icons.Filled.Home) to true,
            Triple("form", "Objednávka", Icons.Filled.Add) to hasCatalog,
            Triple("queue", if (counts.unfinished > 0) "Odosielanie (${counts.unfinished})" else "Odosielanie", Icons.Filled.Send) to hasAccount,
        ).forEach { (item, enabled) ->
            val (target, label, icon) = item
            // With enabled false the item does not respond to taps, so onSelect never receives the
            // key of a disabled route.
            NavigationBarItem(
                selected = screen == target,
                onClick = { onSelect(target) },
                icon = { Icon(icon, contentDescription = null) },
                label = { Text(label) },
                enabled = enabled,
            )
        }
    }
}

@Composable
fun StatusPill(text: String, color: Color) {
    // The background is the same color at 16% alpha with full-strength text.
    // RoundedCornerShape(50) rounds each corner by half the height, which gives a capsule.
    Surface(color = color.copy(alpha = 0.16f), contentColor = color, shape = RoundedCornerShape(50)) {
        Text(text, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
fun OutboxSummary(counts: OutboxCounts) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Three equal-width cards, each given weight(1f): pending in amber, review in the scheme's
        // error color, and sent in teal.
        listOf(
            Triple("Čaká", counts.pending, mobileAmber),
            Triple("Na kontrolu", counts.review, MaterialTheme.colorScheme.error),
            Triple("Odoslané", counts.sent, mobileTeal),
        ).forEach { (label, count, color) ->
            Card(modifier = Modifier.weight(1f)) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text("$count", style = MaterialTheme.typography.titleLarge, color = color)
                    Text(label, style = MaterialTheme.typography.bodySmall, color = mobileMuted)
                }
            }
        }
    }
}
