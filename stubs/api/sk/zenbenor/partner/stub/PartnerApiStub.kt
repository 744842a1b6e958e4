// Stand-in for the partner API (https://partner-api.example/mobile_api.php), which can't be had here.
// An HTTPS server on 127.0.0.1:443, reached through stubs/hosts; its certificate is made by the build
// (target/stub-api.p12, the JVM's trust store). Accounts, portal sessions, plans and products come
// from partner-api.json (or the file named by the system property partner.api.data), read on every
// request; tokens and receipts live in memory.
package sk.zenbenor.partner.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.conscrypt.Conscrypt
import org.json.JSONArray
import org.json.JSONObject
import sk.zenbenor.partner.localTerms
import sk.zenbenor.partner.objects

object PartnerApiStub {
    private class ApiError(val status: Int, val code: String, message: String, val terms: JSONObject? = null) : Exception(message)

    private val tokens = ConcurrentHashMap<String, Long>()
    private val receipts = ConcurrentHashMap<String, JSONObject>()
    private val numbers = AtomicInteger()
    private var server: HttpsServer? = null

    @Synchronized
    fun start() {
        if (server != null) return
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { keys.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers
        // Inside Robolectric the JDK's own TLS fails its first handshake; Conscrypt's does not.
        val tls = SSLContext.getInstance("TLS", Conscrypt.newProvider()).apply { init(keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            executor = Executors.newCachedThreadPool { task -> Thread(task).apply { isDaemon = true } }
            createContext("/mobile_api.php", ::handle)
            start()
        }
    }

    private fun handle(exchange: HttpExchange) {
        val (status, reply) = try {
            200 to JSONObject().put("ok", true).put("data", answer(exchange))
        } catch (error: ApiError) {
            error.status to JSONObject().put("ok", false).put("code", error.code).put("message", error.message).put("terms", error.terms)
        } catch (error: Exception) {
            500 to JSONObject().put("ok", false).put("code", "SERVER_ERROR").put("message", "Server error.")
        }
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): JSONObject {
        val data = JSONObject(File(System.getProperty("partner.api.data", "stubs/api/partner-api.json")).readText())
        val accounts = data.getJSONArray("accounts").objects()
        val sessionAccount = exchange.requestHeaders.getFirst("Cookie").orEmpty().split(";").map { it.trim() }
            .firstOrNull { it.startsWith("portal_session=") }?.substringAfter("=")
            ?.let { data.getJSONObject("sessions").optLong(it, -1) }
            ?.let { id -> accounts.firstOrNull { it.getLong("id") == id } }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val tokenAccount = token?.let { tokens[it] }?.let { id -> accounts.firstOrNull { it.getLong("id") == id } }
        fun signedIn() = tokenAccount ?: throw ApiError(401, "AUTH", "Pripojenie k účtu už neplatí. Pripojte účet znova.")
        return when (exchange.requestURI.query?.substringAfter("action=")) {
            "session" -> JSONObject().put("account", sessionAccount?.let(::publicAccount) ?: JSONObject.NULL)
            "connect" -> {
                val account = sessionAccount ?: throw ApiError(401, "NO_SESSION", "Najprv sa prihláste do portálu.")
                val newToken = UUID.randomUUID().toString()
                tokens[newToken] = account.getLong("id")
                JSONObject().put("token", newToken).put("account", publicAccount(account))
            }
            "catalog" -> catalog(data, signedIn())
            "submit" -> submit(data, signedIn(), JSONObject(exchange.requestBody.readBytes().decodeToString()))
            "revoke" -> {
                signedIn()
                tokens.remove(token)
                JSONObject()
            }
            else -> throw ApiError(400, "UNKNOWN_ACTION", "Neznáma akcia.")
        }
    }

    private fun publicAccount(account: JSONObject) = JSONObject().apply {
        listOf("id", "mode", "name", "first_name", "last_name", "phone", "email").forEach { put(it, account.get(it)) }
    }

    private fun catalog(data: JSONObject, account: JSONObject) = JSONObject()
        .put("account", publicAccount(account))
        .put("context", JSONObject().put("cooperation_mode", account.getString("cooperation_mode"))
            .put("plan", account.getJSONObject("plan")).put("monthly_units", account.getLong("monthly_units")))
        .put("products", data.getJSONArray("products"))
        .put("fetched_at", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).format(Date()))

    private fun submit(data: JSONObject, account: JSONObject, order: JSONObject): JSONObject {
        val clientId = order.getString("client_id")
        receipts[clientId]?.let { return JSONObject().put("receipt", it) }
        val fields = order.getJSONObject("fields")
        val rows = order.getJSONArray("rows")
        val productIds = data.getJSONArray("products").objects().map { it.getString("id") }
        if (listOf("customer_first_name", "customer_last_name", "customer_phone").any { fields.optString(it).isBlank() }) {
            throw ApiError(422, "INVALID", "Chýba meno, priezvisko alebo telefón zákazníka.")
        }
        if (fields.optString("delivery_type") == "delivery" && listOf("delivery_street", "delivery_city", "delivery_zip").any { fields.optString(it).isBlank() }) {
            throw ApiError(422, "INVALID", "Chýba adresa doručenia.")
        }
        if (rows.length() == 0 || rows.objects().any { it.optString("product_id") !in productIds }) {
            throw ApiError(422, "INVALID", "Objednávka obsahuje neznámy stôl.")
        }
        val terms = try {
            localTerms(catalog(data, account), rows)
        } catch (_: Exception) {
            throw ApiError(422, "INVALID", "Skontrolujte varianty a počty kusov.")
        }
        val expected = order.optJSONObject("expected") ?: JSONObject()
        if (listOf("mode", "gross_cents", "net_cents", "rate_bp", "discount_bp", "commission_cents").any { terms.optString(it) != expected.optString(it) }) {
            throw ApiError(409, "REVIEW_REQUIRED", "Ceny alebo provízia sa zmenili. Potvrďte nové podmienky.", terms)
        }
        val receipt = JSONObject().put("client_id", clientId)
            .put("number", String.format(Locale.ROOT, "OBJ-%05d", numbers.incrementAndGet())).put("terms", terms)
        return JSONObject().put("receipt", receipts.putIfAbsent(clientId, receipt) ?: receipt)
    }
}
