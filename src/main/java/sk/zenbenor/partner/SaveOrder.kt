/*
 * Saves an order off the main thread: a new client_id is enqueued, while a matching one is
 * rewritten as PENDING and its draft removed; saving always resets.
 */
package sk.zenbenor.partner

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun saveOrder(onSaved: () -> Unit, store: MobileStore, id: Long, payload: JSONObject, error: MutableState<String>, saving: MutableState<Boolean>) { try { withContext(Dispatchers.IO) { val existing = store.orders(id).firstOrNull { it.id == payload.getString("client_id") }
        if (existing == null) store.enqueue(id, payload)
        else {
            // A match outside REVIEW throws here, reaching the catch with the form left intact.
            check(existing.state == "REVIEW")
            store.update(existing, "PENDING", "Upravená objednávka čaká na odoslanie.", payload)
            store.remove("draft_$id")
        }
    }; onSaved()
} catch (_: Exception) { error.value = "Objednávku sa nepodarilo uložiť. Formulár zostal zachovaný." } finally { saving.value = false } }
