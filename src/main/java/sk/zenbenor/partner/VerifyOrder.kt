/*
 * Previews a stored order with the saved connection's token, marking it SENT on a receipt, or
 * REVIEW with the returned terms added to a payload copy; busy always clears.
 */
package sk.zenbenor.partner

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

private suspend fun verifyOrder(store: MobileStore, account: Long, order: QueuedOrder, error: MutableState<String>, busy: MutableState<Boolean>) {
    try {
        withContext(Dispatchers.IO) {
            val connection = store.connection() ?: throw IllegalStateException()
            // A connection for another account fails here, before the API call.
            check(connection.getJSONObject("account").getLong("id") == account)
            val result = MobileApi.call("preview", connection.getString("token"), body = order.payload)
            if (result.has("receipt")) store.update(order, "SENT", "Odoslaná", receipt = result.getJSONObject("receipt"))
            else store.update(order, "REVIEW", "Skontrolujte aktuálne podmienky.", JSONObject(order.payload.toString()).put("review_terms", result.getJSONObject("terms")))
        }
        error.value = ""
    } catch (exception: Exception) {
        // API errors show the server's message; anything else, including a missing connection or
        // failed account check, reports a contact problem.
        error.value = if (exception is MobileApiException) exception.message ?: "Overenie sa nepodarilo." else "Server sa nepodarilo kontaktovať. Uložená objednávka zostáva v telefóne."
    } finally { busy.value = false }
}
