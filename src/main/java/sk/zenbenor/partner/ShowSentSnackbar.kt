/*
 * Announces freshly sent orders in a long snackbar and opens the queue screen when its action is
 * tapped.
 */
package sk.zenbenor.partner

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

private suspend fun showSentSnackbar(justSent: List<QueuedOrder>, snackbar: SnackbarHostState, screen: MutableState<String>) {
    // A single order shows its receipt number; several show only the count.
    val text = if (justSent.size == 1) "Objednávka ${justSent.first().receipt?.optString("number")} bola odoslaná." else "Odoslané objednávky: ${justSent.size}."
    if (snackbar.showSnackbar(text, "Zobraziť", duration = SnackbarDuration.Long) == SnackbarResult.ActionPerformed) screen.value = "queue"
}
