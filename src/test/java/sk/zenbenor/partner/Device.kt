/*
 * Prepares a Robolectric device for the app's tests. signedIn installs the AndroidKeyStore
 * provider, starts the local API server, marks the network online and sets the portal session
 * cookie. setUp adds three steps: it clears the API data-file override, resets the MobileStore
 * singleton and installs a synchronous test WorkManager. connect needs one of those two calls
 * first, because it talks to the API and the portal cookie's account. order needs connect first,
 * because it reads the catalog that connect saved under "catalog_<id>".
 */
package sk.zenbenor.partner

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import sk.zenbenor.partner.device.AndroidKeyStoreStub
import sk.zenbenor.partner.stub.PartnerApiStub

// The device's part for the tests: Keystore, network, portal cookie, WorkManager's test driver, and
// the partner API stand-in.
object Device {
    /**
     * This is a getter, so each read asks ApplicationProvider again and always gets the
     * application of the current test.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    // What the start plays too: Keystore, API, online network and a signed-in partner's portal cookie.
    fun signedIn() {
        AndroidKeyStoreStub.install()
        PartnerApiStub.start()
        // notify = false only sets the capabilities and calls no callbacks, so anything registered
        // later reads the online state directly.
        network(true, notify = false)
        CookieManager.getInstance().setCookie(PORTAL, "portal_session=sess-jana")
    }

    fun setUp() {
        signedIn()
        // Without this, a data file set by an earlier test, such as the changed-price or
        // missing-file cases, would keep feeding the API server in the next test.
        System.clearProperty("partner.api.data")
        // A fresh store for this test's app (the helper keeps one per process).
        MobileStore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // SynchronousExecutor runs work on the calling thread, so a finished run's WorkInfo can be
        // read right after the test driver releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    fun network(online: Boolean, notify: Boolean = true) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Online means INTERNET plus VALIDATED. Offline sets an empty capability set rather than
        // removing the network.
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // Each callback the app registered hears the change. The !! throws if the shadow has no
        // active network.
        if (notify) shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
        // Runs whatever the callbacks posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Connects the portal account as the app's pair() does, without the screen.
    fun connect(): Pair<MobileStore, Long> {
        val store = MobileStore.get(context)
        val linked = MobileApi.link("portal_session=sess-jana", store)
        // Throws a JSONException if the link reply has no account id.
        val id = linked.getJSONObject("account").getLong("id")
        store.put("connection", linked)
        // order later reads this key, and prices its expected terms from this snapshot rather than
        // from the live API.
        store.put("catalog_$id", fetchCatalog(linked))
        return store to id
    }

    fun order(store: MobileStore, id: Long, quantity: Int = 1): JSONObject {
        // Throws NullPointerException when connect has not stored a catalog for this account.
        val catalog = store.get("catalog_$id")!!
        val rows = org.json.JSONArray().put(JSONObject().put("product_id", "oak-table").put("variant_id", "oak-160").put("quantity", quantity))
        // A random UUID without dashes gives 32 hex characters. Because the server returns the
        // stored receipt for a repeated client_id, each call needs a new one.
        return JSONObject().put("client_id", java.util.UUID.randomUUID().toString().replace("-", ""))
            .put("fields", JSONObject().put("customer_first_name", "Eva").put("customer_last_name", "Malá").put("customer_phone", "0900 123 456"))
            .put("rows", rows).put("expected", localTerms(catalog, rows))
    }
}
