/*
 * Checks the portal session fetched with the cookies against the connected account and logs out
 * when the account ids differ; checkingSession is cleared afterward in every case.
 */
package sk.zenbenor.partner

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

suspend fun verifySession(
    checkedEpoch: Int,
    cookies: String,
    sessionEpoch: MutableIntState,
    connection: MutableState<JSONObject?>,
    store: MobileStore,
    context: Context,
    screen: MutableState<String>,
    message: MutableState<String>,
    checkingSession: MutableState<Boolean>,
) {
    try {
        val session = withContext(Dispatchers.IO) { fetchSession(cookies) }
        val sessionAccountId = session.getJSONObject("account").getLong("id")
        // Acts only if sessionEpoch did not change during the fetch and an account is connected;
        // e.g. checkedEpoch 3 with epoch now 4 skips.
        if (checkedEpoch == sessionEpoch.intValue && connection.value != null &&
            connection.value!!.getJSONObject("account").getLong("id") != sessionAccountId
        ) {
            logout(store, context, sessionEpoch, connection, screen, message)
            message.value = "V portáli je iný účet. Pripojte ho tlačidlom nad portálom."
        }
    } catch (e: Exception) {
        // Failures are ignored; the stored account stays connected.
    } finally {
        // Runs after success, mismatch or exception alike.
        checkingSession.value = false
    }
}
