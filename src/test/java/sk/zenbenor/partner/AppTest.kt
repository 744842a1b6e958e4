/*
 * Robolectric UI tests that launch MainActivity and drive its Compose screens and portal WebView.
 * They cover portal link rules, account connection, offline mode, navigation and the order outbox.
 * Each test starts from Device.setUp and seeds state through MobileStore, Device.connect or
 * Device.order before launching. It then acts through visible Slovak labels and checks both the
 * screen and the stored JSON. WebView callbacks are invoked directly on the Robolectric shadow's
 * webViewClient, and the Compose main clock is advanced by hand so the app's timers fire inside
 * the test.
 */
package sk.zenbenor.partner

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * An empty rule starts no activity, so each test launches MainActivity itself, after seeding
     * any store state it needs.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Runs before every test, so each one starts from the state Device.setUp prepares.
     */
    @Before fun device() = Device.setUp()

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // waitForIdle lets the first composition and its effects settle before any node lookup.
        compose.waitForIdle()
    }

    private fun text(value: String) = compose.onNodeWithText(value)

    // Lets background work and the app's timers go on until the text shows.
    private fun waitFor(value: String) = compose.waitUntil(10_000) {
        // Each poll moves the test clock forward 100 ms, so delays in the app elapse while the
        // condition is checked. waitUntil fails the test after 10 seconds of real time.
        compose.mainClock.advanceTimeBy(100)
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Scrolls the labelled field into view and clears it, then looks it up again by label to type
     * the new value in place of the old.
     */
    private fun input(label: String, value: String) = text(label).performScrollTo().performTextClearance().also { text(label).performTextInput(value) }

    /**
     * Saves one order for a freshly connected account and forces its state and message through
     * update. It returns the store and the order as re-read after that update. change lets a test
     * alter the payload first, for example to add review_terms.
     */
    private fun pendingOrder(state: String = "PENDING", change: (JSONObject) -> JSONObject = { it }): Pair<MobileStore, QueuedOrder> {
        val (store, id) = Device.connect()
        store.enqueue(id, change(Device.order(store, id)))
        val order = store.orders(id).first()
        store.update(order, state, "Objednávka vyžaduje kontrolu.")
        return store to store.orders(id).first()
    }

    /**
     * Moves the Compose clock by whole seconds: idle(11) passes 11000 ms, enough to outlast a
     * ten-second timeout.
     */
    private fun idle(seconds: Long) {
        compose.mainClock.advanceTimeBy(seconds * 1_000)
        compose.waitForIdle()
    }

    private fun web(): WebView {
        var found: WebView? = null
        // Depth-first search of the activity's view tree. If several WebViews exist the last one
        // visited wins, and the !! fails the test when there is none.
        fun visit(view: View) {
            if (view is WebView) found = view else if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        scenario.onActivity { visit(it.window.decorView) }
        return found!!
    }

    /**
     * A main-frame GET request with a gesture and no headers, passed to the WebView client's
     * callbacks.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    // A link followed in the portal.
    private fun click(url: String) = shadowOf(web()).webViewClient.shouldOverrideUrlLoading(web(), request(url)).also { compose.waitForIdle() }

    private fun back() {
        // Goes through the activity's back dispatcher, so registered back callbacks run just as
        // for a real back press.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /**
     * With no connection, the first launch shows the connect action and loads dashboard.php. After
     * connecting and enqueuing one order, a relaunch opens on the queue with 1 in its tab label.
     */
    @Test fun startsOnPortalThenOnQueueWithUnfinishedOrder() {
        launch()
        text("Pripojiť účet po prihlásení").assertExists()
        text("Portál").assertExists()
        assertEquals("$PORTAL/dashboard.php", shadowOf(web()).lastLoadedUrl)
        // Closing before seeding makes the next launch start a fresh activity that reads the
        // seeded store.
        scenario.close()
        val (store, id) = Device.connect()
        store.enqueue(id, Device.order(store, id))
        launch()
        text("Odosielanie (1)").assertExists()
        text("Čakajúce objednávky sa odošlú automaticky. Až do potvrdenia serverom zostávajú bezpečne v telefóne.").assertExists()
    }

    /**
     * Connecting from the portal stores a two-product catalog under catalog_ plus the account id,
     * and puts the account name in the header. Refreshing the catalog must then leave exactly one
     * revoke_ key.
     */
    @Test fun connectStoresConnectionAndCatalog() {
        launch()
        text("Pripojiť účet po prihlásení").performClick()
        waitFor("Katalóg je pripravený aj bez internetu.")
        val store = MobileStore.get(Device.context)
        val id = store.accountId()!!
        assertEquals(2, store.get("catalog_$id")!!.getJSONArray("products").length())
        text("Pripojený účet: Jana Horváthová").assertExists()
        // Refresh catalog
        text("Obnoviť katalóg").performClick()
        // The replaced connection is queued for revocation.
        compose.waitUntil(5_000) { store.revokeKeys().size == 1 }
    }

    @Test fun connectRefusedShowsApiMessage() {
        // Clearing cookies before launch leaves no portal session, so the connect call is refused,
        // its message shows and no connection is stored.
        CookieManager.getInstance().removeAllCookies(null)
        launch()
        text("Pripojiť účet po prihlásení").performClick()
        waitFor("Najprv sa prihláste do portálu.")
        assertNull(MobileStore.get(Device.context).connection())
    }

    /**
     * Opening new_order.php while unconnected shows a hint banner. Zavrieť removes it, and when it
     * is shown again it is gone after 11 s of test clock.
     */
    @Test fun bannerClosesByButtonAndAfterTenSeconds() {
        launch()
        click("$PORTAL/new_order.php")
        text("Po prihlásení pripojte účet a načítajte katalóg.").assertExists()
        text("Zavrieť").performClick()
        text("Po prihlásení pripojte účet a načítajte katalóg.").assertDoesNotExist()
        click("$PORTAL/new_order.php")
        idle(11)
        text("Po prihlásení pripojte účet a načítajte katalóg.").assertDoesNotExist()
    }

    /**
     * An outside host returns true and starts an ACTION_VIEW intent for it, while orders.php
     * returns false so the WebView loads it itself. new_order.php returns true and opens the
     * native form. logout.php returns false but clears the connection and queues one revoke.
     */
    @Test fun portalLinkRules() {
        Device.connect()
        launch()
        assertTrue(click("https://example.org/katalog"))
        // Gets the live activity through onActivity, then reads the next intent started from its
        // application via the Robolectric shadow.
        val started = shadowOf(scenario.let { var a: MainActivity? = null; it.onActivity { x -> a = x }; a!! }.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/katalog", started.dataString)
        assertEquals(false, click("$PORTAL/orders.php"))
        assertTrue(click("$PORTAL/new_order.php"))
        text("Nová objednávka").assertExists()
        // Back leaves the form, then goes back in the portal's history.
        back()
        text("Obnoviť katalóg").assertExists()
        // setCanGoBack and a finished orders.php page give the portal history to go back through,
        // so the second back press must call goBack exactly once.
        shadowOf(web()).setCanGoBack(true)
        shadowOf(web()).webViewClient.onPageFinished(web(), "$PORTAL/orders.php")
        compose.waitForIdle()
        back()
        assertEquals(1, shadowOf(web()).goBackInvocations)
        assertEquals(false, click("$PORTAL/logout.php"))
        text("Odhlásené. Uložené objednávky zostávajú pri pôvodnom účte.").assertExists()
        val store = MobileStore.get(Device.context)
        assertNull(store.connection())
        assertEquals(1, store.revokeKeys().size)
    }

    /**
     * With one unfinished order the app opens on the queue, and each tab then swaps in its own
     * screen.
     */
    @Test fun navigationSwitchesScreensAndCountsUnfinished() {
        pendingOrder()
        launch()
        text("Odosielanie (1)").assertExists()
        text("Portál").performClick()
        text("Obnoviť katalóg").assertExists()
        text("Objednávka").performClick()
        text("Nová objednávka").assertExists()
        text("Odosielanie (1)").performClick()
        text("Odosielanie").assertExists()
    }

    /**
     * The network is down before launch with notify = false, so the offline strip and portal panel
     * must show from the start. Restoring it with the default notify must remove the panel and
     * reload dashboard.php.
     */
    @Test fun offlineShowsSavedPartsAndReloadsPortalWhenBackOnline() {
        Device.connect()
        Device.network(false, notify = false)
        launch()
        text("Ste offline. Objednávky môžete písať z uloženého katalógu, odošleme ich po pripojení.").assertExists()
        text("Portál je bez internetu nedostupný").assertExists()
        text("Nová objednávka z uloženého katalógu").performClick()
        text("Nová objednávka").assertExists()
        text("Portál").performClick()
        text("Pozrieť uložené objednávky").performClick()
        text("Zatiaľ žiadne objednávky.").assertExists()
        text("Portál").performClick()
        // Marks dashboard.php as the last finished page, the URL the reload is then expected to
        // load again.
        shadowOf(web()).webViewClient.onPageFinished(web(), "$PORTAL/dashboard.php")
        Device.network(true)
        idle(1)
        text("Portál je bez internetu nedostupný").assertDoesNotExist()
        // The reload started: the portal is loading again.
        text("Obnoviť portál").assertIsNotEnabled()
        assertEquals("$PORTAL/dashboard.php", shadowOf(web()).lastLoadedUrl)
    }

    /**
     * A main-frame error on orders.php shows the connection failure text. Moving the activity to
     * STARTED and then RESUMED must clear it within a second of test clock.
     */
    @Test fun connectionFailureRecoversOnResume() {
        launch()
        shadowOf(web()).webViewClient.onReceivedError(web(), request("$PORTAL/orders.php"), null)
        compose.waitForIdle()
        text("Spojenie s portálom sa prerušilo.").assertExists()
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        idle(1)
        text("Spojenie s portálom sa prerušilo.").assertDoesNotExist()
    }

    /**
     * A pending order updated to SENT with a receipt while the portal tab is open raises a
     * snackbar. Its Zobraziť action opens the queue, which shows the receipt number OBJ-00042.
     */
    @Test fun sentOrderShowsSnackbarThatOpensQueue() {
        val (store, order) = pendingOrder()
        launch()
        text("Portál").performClick()
        store.update(order, "SENT", "Odoslaná: OBJ-00042", receipt = JSONObject().put("client_id", order.id).put("number", "OBJ-00042"))
        waitFor("Objednávka odoslaná")
        text("Zobraziť").performClick()
        text("OBJ-00042").assertExists()
    }

    /**
     * Clearing cookies after launch and then finishing a dashboard page makes the session check
     * log out. Afterwards no connection remains and one revoke key is queued.
     */
    @Test fun sessionCheckWithoutPortalSessionLogsOut() {
        Device.connect()
        launch()
        CookieManager.getInstance().removeAllCookies(null)
        shadowOf(web()).webViewClient.onPageFinished(web(), "$PORTAL/dashboard.php")
        waitFor("Odhlásené. Uložené objednávky zostávajú pri pôvodnom účte.")
        val store = MobileStore.get(Device.context)
        assertNull(store.connection())
        assertEquals(1, store.revokeKeys().size)
    }

    /**
     * The first summary attempt is refused because the phone is empty. After the phone is added,
     * confirming saves one PENDING order with delivery_type delivery, two rows and gross_cents
     * 369000, and it removes the account's draft.
     */
    @Test fun newOrderIsCheckedSummarizedAndQueued() {
        Device.connect()
        launch()
        text("Objednávka").performClick()
        input("Meno zákazníka", "Eva")
        input("Priezvisko zákazníka", "Malá")
        text("Prevzatie: Osobný odber").performScrollTo().performClick()
        text("Doručenie").performClick()
        input("Ulica a číslo", "Hlavná 1")
        input("Mesto", "Nitra")
        input("PSČ", "949 01")
        // Two taps add two table rows. The second row is then switched to Orechový stôl through
        // its own button, which is labelled with the row number and current product.
        text("Pridať stôl").performScrollTo().performClick()
        text("Pridať stôl").performScrollTo().performClick()
        text("Stôl 2: Dubový stôl").performScrollTo().performClick()
        text("Orechový stôl").performClick()
        text("Skontrolovať súhrn").performClick()
        text("Vyplňte meno, priezvisko a telefón.").assertExists()
        input("Telefón", "0900 123 456")
        text("Skontrolovať súhrn").performClick()
        text("Skontrolujte objednávku").assertExists()
        text("Potvrdiť a odoslať objednávku").performClick()
        waitFor("Objednávka sa odosiela.")
        val store = MobileStore.get(Device.context)
        val order = store.orders(store.accountId()!!).single()
        assertEquals("PENDING", order.state)
        assertEquals(369000L, order.payload.getJSONObject("expected").getLong("gross_cents"))
        assertEquals("delivery", order.payload.getJSONObject("fields").getString("delivery_type"))
        assertEquals(2, order.payload.getJSONArray("rows").length())
        assertNull(store.get("draft_${store.accountId()}"))
    }

    /**
     * A REVIEW order cannot be edited while another draft exists: the message shows, and the draft
     * keeps the same JSON text. Once that draft is removed, editing keeps the order's id, rewrites
     * the phone and returns the order to PENDING.
     */
    @Test fun reviewOrderEditedAndSavedAgainInPlace() {
        val (store, order) = pendingOrder("REVIEW")
        val draft = Device.order(store, order.account)
        store.put("draft_${order.account}", draft)
        launch()
        text("Upraviť").performScrollTo().performClick()
        text("Najprv dokončite rozpracovanú objednávku.").assertExists()
        assertEquals(draft.toString(), store.get("draft_${order.account}").toString())
        store.remove("draft_${order.account}")
        text("Upraviť").performScrollTo().performClick()
        input("Telefón", "0911 000 111")
        text("Skontrolovať súhrn").performClick()
        text("Potvrdiť a odoslať objednávku").performClick()
        waitFor("Objednávka sa odosiela.")
        val saved = store.orders(order.account).single()
        assertEquals(order.id, saved.id)
        assertEquals("PENDING", saved.state)
        assertEquals("0911 000 111", saved.payload.getJSONObject("fields").getString("customer_phone"))
    }

    /**
     * Cancelling a REVIEW order must empty the account's orders; waitUntil polls the store for up
     * to 5 s.
     */
    @Test fun reviewOrderCancelled() {
        val (store, order) = pendingOrder("REVIEW")
        launch()
        text("Zrušiť objednávku").performScrollTo().performClick()
        compose.waitUntil(5_000) { store.orders(order.account).isEmpty() }
    }

    /**
     * Confirming review_terms moves their gross_cents of 130000 into expected, drops review_terms
     * and sets the order to PENDING. An AUTH update then offers reconnecting, which loads
     * login.php. A SENT receipt OBJ-00007 finally opens order_detail.php?order=OBJ-00007 in the
     * portal.
     */
    @Test fun outboxConfirmsNewTermsReconnectsAndOpensSentOrder() {
        val terms = JSONObject().put("mode", "commission").put("gross_cents", 130000).put("net_cents", 105691)
            .put("discount_bp", 0).put("rate_bp", 500).put("commission_cents", 5000)
        val (store, order) = pendingOrder("REVIEW") { it.put("review_terms", terms) }
        launch()
        text("Potvrdiť").performScrollTo().performClick()
        val confirmed = store.orders(order.account).single()
        assertEquals("PENDING", confirmed.state)
        assertEquals(130000L, confirmed.payload.getJSONObject("expected").getLong("gross_cents"))
        assertFalse(confirmed.payload.has("review_terms"))
        store.update(confirmed, "AUTH", "Prihláste sa znova.")
        waitFor("Pripojiť účet")
        text("Pripojiť účet").performScrollTo().performClick()
        assertEquals("$PORTAL/login.php", shadowOf(web()).lastLoadedUrl)
        store.update(confirmed, "SENT", "Odoslaná", receipt = JSONObject().put("client_id", order.id).put("number", "OBJ-00007"))
        waitFor("Zobraziť")
        text("Zobraziť").performClick()
        text("Otvoriť v portáli").performScrollTo().performClick()
        assertEquals("$PORTAL/order_detail.php?order=OBJ-00007", shadowOf(web()).lastLoadedUrl)
    }
}
