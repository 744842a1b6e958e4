/*
 * Runs the app's order sync end to end against the local API server. Each test starts from
 * Device.setUp. It queues an order through connect and enqueue, may then change the stored
 * connection, the order or the API data, and lets the test driver run the unique work "order_sync"
 * once. It then checks the order state, the message, whether the work was left for retry, and the
 * revocation of a dropped connection. The last test only checks that a sealed value fails to open
 * after a single bit is flipped.
 */
package sk.zenbenor.partner

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    @Before fun device() = Device.setUp()

    // Schedules the app's sync and lets WorkManager's test driver run it once.
    private fun sync(): WorkInfo {
        // schedule must enqueue exactly one unique work named "order_sync". Otherwise single()
        // throws.
        OrderSyncWorker.schedule(Device.context)
        val manager = WorkManager.getInstance(Device.context)
        val id = manager.getWorkInfosForUniqueWork("order_sync").get().single().id
        // Releasing the constraints runs the worker at once on the synchronous executor, so the
        // WorkInfo read next describes the finished run.
        WorkManagerTestInitHelper.getTestDriver(Device.context)!!.setAllConstraintsMet(id)
        return manager.getWorkInfoById(id).get()!!
    }

    /**
     * change runs after the order is queued and before any sync, so a test can alter the store
     * first.
     */
    private fun queued(quantity: Int = 1, change: (MobileStore, Long) -> Unit = { _, _ -> }): Pair<MobileStore, Long> {
        val (store, id) = Device.connect()
        store.enqueue(id, Device.order(store, id, quantity))
        change(store, id)
        return store to id
    }

    @Test fun pendingOrderIsSentWithReceiptNumber() {
        val (store, id) = queued()
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        val order = store.orders(id).single()
        assertEquals("SENT", order.state)
        // The server numbers receipts from a counter formatted as %05d, which gives five digits
        // after "OBJ-".
        assertTrue(order.receipt!!.getString("number").matches(Regex("OBJ-\\d{5}")))
        assertEquals("Odoslaná: ${order.receipt!!.getString("number")}", order.message)
    }

    @Test fun refusedTokenTurnsOrdersToAuthAndStops() {
        val (store, id) = queued { store, id ->
            store.enqueue(id, Device.order(store, id))
            // The server knows no token "revoked", so every call with it gets 401 AUTH.
            store.put("connection", store.connection()!!.put("token", "revoked"))
        }
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        // Two orders are queued. One ends as AUTH and the other stays PENDING, so the run stops
        // after the first refusal. Sorting makes the check independent of the order in which the
        // orders were tried.
        assertEquals(listOf("AUTH", "PENDING"), store.orders(id).map { it.state }.sorted())
    }

    @Test fun changedPriceTurnsOrderToReviewWithNewTerms() {
        val (store, id) = queued()
        val data = File.createTempFile("partner-api", ".json")
        // The copy of the default data raises the price 123000 to 129000. The order's expected
        // terms came from the old catalog, so the server answers 409 and includes the new terms.
        data.writeText(File("stubs/api/partner-api.json").readText().replace("\"unit_cents\": 123000", "\"unit_cents\": 129000"))
        // Device.setUp clears this property before the next test.
        System.setProperty("partner.api.data", data.path)
        sync()
        val order = store.orders(id).single()
        assertEquals("REVIEW", order.state)
        assertEquals(129000L, order.payload.getJSONObject("review_terms").getLong("gross_cents"))
        assertEquals("Ceny alebo provízia sa zmenili. Potvrďte nové podmienky.", order.message)
    }

    @Test fun refusedOrderGoesToReviewWithApiMessage() {
        val (store, id) = queued { store, id ->
            val order = store.orders(id).single()
            // The toString round trip copies the payload, so the stored object is not changed in
            // place. The customer fields are emptied, which the server refuses with 422 and this
            // message.
            store.update(order, "PENDING", order.message, JSONObject(order.payload.toString()).put("fields", JSONObject()))
        }
        sync()
        val order = store.orders(id).single()
        assertEquals("REVIEW", order.state)
        assertEquals("Chýba meno, priezvisko alebo telefón zákazníka.", order.message)
    }

    @Test fun serverErrorKeepsOrderPendingAndRetries() {
        val (store, id) = queued()
        // With no such file, the server fails to read its data and answers 500.
        System.setProperty("partner.api.data", "missing.json")
        val info = sync()
        // The worker asked for a retry, so after one attempt the work is back in ENQUEUED, and the
        // order stays PENDING.
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
        val order = store.orders(id).single()
        assertEquals("PENDING", order.state)
        assertEquals("Server nie je dostupný. Odoslanie zopakujeme.", order.message)
    }

    @Test fun loggedOutConnectionIsRevokedAtApi() {
        val (store, _) = Device.connect()
        val old = store.connection()!!
        store.remove("connection")
        // The old connection is left under another key for the sync to find through revokeKeys.
        store.put("revoke_test", old)
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertTrue(store.revokeKeys().isEmpty())
        // The revoked token now gets 401, so the sync removed it at the API, not only in the
        // store.
        val refused = runCatching { fetchCatalog(old) }.exceptionOrNull() as MobileApiException
        assertEquals(401, refused.status)
    }

    @Test fun alteredSealedValueDoesNotOpen() {
        val sealed = Vault.seal("{\"token\":\"abc\"}")
        assertEquals("{\"token\":\"abc\"}", Vault.open(sealed))
        val bytes = android.util.Base64.decode(sealed, android.util.Base64.NO_WRAP)
        // Flips the lowest bit of the last byte of the decoded sealed value.
        bytes[bytes.size - 1] = (bytes[bytes.size - 1].toInt() xor 1).toByte()
        assertTrue(runCatching { Vault.open(android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)) }.isFailure)
    }
}
