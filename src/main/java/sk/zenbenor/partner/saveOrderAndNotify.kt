/*
 * Once an order is stored, refreshes the queue snapshot on IO, shows the queue screen, schedules
 * OrderSyncWorker and shows a snackbar worded by online.
 */
package sk.zenbenor.partner

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveOrderAndNotify(
    context: Context,
    snackbar: SnackbarHostState,
    online: Boolean,
    store: MobileStore,
    accountId: Long?,
    snapshot: MutableState<MobileQueueSnapshot>,
    screen: MutableState<String>,
) {
    // Only the read runs on IO; the state is assigned back on the caller's context.
    snapshot.value = withContext(Dispatchers.IO) { queueSnapshotForSave(store, accountId) }
    screen.value = "queue"
    OrderSyncWorker.schedule(context)
    // Suspends until the snackbar is dismissed or times out, so the function returns only then.
    snackbar.showSnackbar(
        if (online) "Objednávka je uložená. Čaká na potvrdenie serverom."
        else "Uložené v telefóne. Po pripojení odošleme automaticky.",
    )
}
