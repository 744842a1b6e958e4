package sk.zenbenor.partner

import android.content.Context

import androidx.compose.runtime.s

import kotlinx.coroutines.withContext

suspend fun saveOrderAndNotify(
    context: Context,
    snackbar: androidx.compose.material3.h0,
    online: Boolean,
    store: MobileStore,
    accountId: Long?,
    snapshot: s<MobileQueueSnapshot>,
    screen: s<String>,
) {
    // The snapshot is replaced before switching screen, so the queue screen opens showing the
    // just-saved order.
    snapshot.value = withContext(kotlinx.coroutines.g.a()) { queueSnapshotForSave(store, accountId) }
    screen.value = "queue"
    // Scheduled whether online or not; the offline message promises sending after reconnect.
    OrderSyncWorker.schedule(context)
    snackbar.showSnackbar(
        if (online) "Objednávka je uložená. Čaká na potvrdenie serverom."
        else "Uložené v telefóne. Po pripojení odošleme automaticky.",
    )
}
