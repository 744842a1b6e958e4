/*
 * Sends the app's requests to the partner mobile API over HTTPS and returns the JSON object under
 * each reply's data key. link runs the connect action with the portal cookies, then files any
 * connection the store already held under a fresh revoke_ key. call opens one connection per
 * request, posts a JSON body when one is given, and throws MobileApiException when the status is
 * outside 2xx or ok is not true.
 */
package sk.zenbenor.partner

import java.io.IOException
import java.net.URL
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

// The API's error text is the message; null when the response has none.
class MobileApiException(val status: Int, val response: JSONObject) : Exception(response.optString("message", null))

internal object MobileApi {
    // Connects the signed-in portal account; a connection that the new one replaces is queued for
    // revocation, so no token is left active.
    fun link(cookies: String, store: MobileStore): JSONObject {
        val linked = call("connect", cookie = cookies)
        store.connection()?.let { store.put("revoke_${UUID.randomUUID()}", it) }
        return linked
    }

    fun call(
        action: String,
        token: String? = null,
        cookie: String? = null,
        body: JSONObject? = null,
    ): JSONObject {
        // Only these six actions are accepted; any other name throws IllegalArgumentException
        // before a connection is opened.
        require(action in listOf("session", "connect", "catalog", "submit", "preview", "revoke"))
        val connection = URL(
            "https://partner-api.example/mobile_api.php?action=$action",
        ).openConnection() as HttpsURLConnection
        // A redirect is not followed, so it ends as an error instead of a request to another
        // location.
        connection.instanceFollowRedirects = false
        connection.connectTimeout = 15000
        connection.readTimeout = 120000
        connection.setRequestProperty("Accept", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        cookie?.let { connection.setRequestProperty("Cookie", it) }
        try {
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            val code = connection.responseCode
            // Error replies are read from errorStream; with no stream the text is empty, and empty
            // text fails the JSON parse below.
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            val result = try {
                JSONObject(text)
            } catch (_: Exception) {
                throw IOException("Server momentálne nevrátil údaje aplikácie.")
            }
            // A 2xx reply still fails unless ok is true, e.g. status 200 with ok false throws
            // MobileApiException(200, result).
            if (code !in 200..299 || !result.optBoolean("ok")) throw MobileApiException(code, result)
            // getJSONObject throws JSONException when the reply has no data object.
            return result.getJSONObject("data")
        } finally {
            // Runs on every path, including the throws above.
            connection.disconnect()
        }
    }
}
