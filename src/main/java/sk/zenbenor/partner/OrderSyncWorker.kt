package sk.zenbenor.partner

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

/**
 * Revokes the connections queued under revoke_ keys, then sends the outbox through OutboxSync.
 */
class OrderSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val store = MobileStore.get(applicationContext)
        var revokeDue = false
        for (key in store.revokeKeys()) {
            try {
                MobileApi.call("revoke", store.get(key)?.getString("token"))
                store.remove(key)
            } catch (error: MobileApiException) {
                // 401: the token is dead already.
                if (error.status == 401) store.remove(key) else revokeDue = true
            } catch (_: Exception) {
                revokeDue = true
            }
        }
        val result = OutboxSync.run(store, stopped = { isStopped })
        return if (revokeDue) Result.retry() else result
    }

    companion object {
        private val network = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // A new request replaces a waiting or running sync, so a retry waits no backoff and an
        // order saved meanwhile is read too (the API takes a client_id once).
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "order_sync",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<OrderSyncWorker>().setConstraints(network).build(),
            )
        }

        fun ensurePeriodic(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "order_sync_periodic",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<OrderSyncWorker>(15, TimeUnit.MINUTES).setConstraints(network).build(),
            )
        }
    }
}
