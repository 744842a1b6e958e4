/*
 * Runs the partner mobile app as one Compose screen that switches between an embedded portal
 * WebView, a native two-step order form and a local outbox of queued orders. A signed-in portal
 * session is paired through its cookies into a stored connection, and the account's catalog is
 * cached so orders can be written offline. Drafts, queued orders, catalogs and the connection all
 * live in MobileStore under keys such as "connection", "draft_<accountId>", "catalog_<accountId>"
 * and "revoke_<uuid>", and OrderSyncWorker is scheduled after writes that need sending. A session
 * epoch counter, bumped on logout, lets pairing and session checks that are still running notice
 * the logout and drop their results. The outbox is refreshed by polling the store while the app is
 * in the foreground, because the store has no change callbacks here.
 */
package sk.zenbenor.partner

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Builds the outbox view of one account by reading its queued orders and its single draft from the
 * store. It does blocking store reads, so the polling loop calls it on Dispatchers.IO.
 */
internal fun readQueue(
  store: MobileStore,
  accountId: Long?
): MobileQueueSnapshot {
  // With no paired account there is nothing to read, so the empty default snapshot is returned.
  if (accountId == null) return MobileQueueSnapshot()
  return MobileQueueSnapshot(
    orders = store.orders(accountId),
    draft = store.get("draft_$accountId")
  )
}

/**
 * Holds one read of the outbox. The defaults, no orders and no draft, stand for the unpaired
 * state.
 */
data class MobileQueueSnapshot(val orders: List<QueuedOrder> = emptyList(), val draft: JSONObject? = null)

/**
 * Ends the app session by clearing the stored and in-memory connection and going back to the
 * portal. Queued orders and drafts are left untouched under their account keys. It takes state
 * holders instead of plain values so the composable's state changes directly, and it is reached
 * both from the portal's logout link and from a failed session check.
 */
fun logout(
  store: MobileStore,
  context: Context,
  sessionEpoch: MutableIntState,
  connection: MutableState<JSONObject?>,
  screen: MutableState<String>,
  message: MutableState<String>
) {
  /**
   * The epoch is bumped before anything is cleared, so a pairing or session check already in
   * flight compares its captured epoch, sees a mismatch, and discards its result instead of
   * restoring the connection.
   */
  sessionEpoch.intValue++
  val previous = connection.value
  /**
   * The persisted copy is removed as well as the in-memory one, so a restart does not come back
   * paired.
   */
  store.remove("connection")
  connection.value = null
  screen.value = "portal"
  message.value = "Odhlásené. Uložené objednávky zostávajú pri pôvodnom účte."
  if (previous != null) {
    // The old connection is kept under a random key so that several logouts before the worker runs
    // each leave their own entry instead of overwriting one another.
    store.put("revoke_${UUID.randomUUID()}", previous)
    OrderSyncWorker.schedule(context)
  }
}

/**
 * Owns all app-level state and wires the portal, form, outbox and navigation together. Which
 * screen shows is driven by the screen string, and online status comes from
 * rememberMobileConnectivity.
 */
@Composable
fun MobilePartnerApp() {
  val context = LocalContext.current
  val store = remember { MobileStore.get(context) }
  val scope = rememberCoroutineScope()
  val connectivity = rememberMobileConnectivity()
  val online = connectivity.online
  // This state object is also passed to logout, so both paths change the same value.
  val connectionState = remember { mutableStateOf(store.connection()) }
  var connection by connectionState
  val account = connection?.optJSONObject("account")
  // This stays null until pairing succeeds. It keys the queue snapshot, the catalog lookup and the
  // form and outbox subtrees.
  val accountId = account?.optLong("id")
  // Keyed on accountId, so switching or losing the account rereads the queue at once instead of
  // waiting for the next poll.
  var snapshot by remember(accountId) {
    mutableStateOf(readQueue(store, accountId))
  }
  val counts = outboxCounts(snapshot.orders.map { it.state })
  // The start screen is chosen only once. With unfinished orders or a saved draft the app opens on
  // the outbox, otherwise on the portal. Later count changes do not switch screens.
  val screenState = remember {
    mutableStateOf(
      if (counts.unfinished > 0 || snapshot.draft != null) "queue" else "portal"
    )
  }
  var screen by screenState
  val messageState = remember { mutableStateOf("") }
  var message by messageState
  var busy by remember { mutableStateOf(false) }
  var web by remember { mutableStateOf<WebView?>(null) }
  var webFailure by remember { mutableStateOf<PortalFailure?>(null) }
  var webLoading by remember { mutableStateOf(true) }
  // This starts as true when the app launches offline, so coming online later triggers a portal
  // recovery.
  var interrupted by remember { mutableStateOf(!online) }
  var canGoBack by remember { mutableStateOf(false) }
  // Bumping this forces the catalog to be reread from the store, which cannot signal changes
  // itself.
  var revision by remember { mutableIntStateOf(0) }
  var checkingSession by remember { mutableStateOf(false) }
  val sessionEpochState = remember { mutableIntStateOf(0) }
  var sessionEpoch by sessionEpochState
  val snackbar = remember { SnackbarHostState() }
  // This is null when there is no account or no cached catalog. Either case blocks the order form
  // and shows the offline catalog warning.
  val catalog = remember(accountId, revision) {
    accountId?.let { store.get("catalog_$it") }
  }

  // Clearing the failure lets PortalView become visible again while the new page loads.
  fun openPortal(url: String) {
    webFailure = null
    webLoading = true
    web?.loadUrl(url)
  }

  // Does nothing offline or before the WebView exists. It reloads the page given by
  // portalRecoveryUrl for the WebView's current URL.
  fun recoverPortal() {
    if (online && web != null) {
      interrupted = false
      openPortal(portalRecoveryUrl(web?.url))
    }
  }

  // Pairs the signed-in portal session to the app in two network steps, link and then catalog
  // fetch. It checks the epoch after each step, because a logout can happen during either one.
  fun pair() {
    if (busy || !online) return
    busy = true
    // A logout in the meantime bumps the epoch and makes this pairing stale.
    val pairingEpoch = sessionEpoch
    // With no portal cookie an empty string is sent to the link call.
    val cookies = CookieManager.getInstance().getCookie(PORTAL) ?: ""
    scope.launch {
      try {
        val linked = withContext(Dispatchers.IO) { MobileApi.link(cookies, store) }
        // A logout arrived while linking. The new connection is not kept but is stored as a revoke
        // entry for the worker, like the one logout leaves.
        if (pairingEpoch != sessionEpoch) {
          store.put("revoke_${UUID.randomUUID()}", linked)
          OrderSyncWorker.schedule(context)
          return@launch
        }
        store.put("connection", linked)
        connection = linked
        val data = withContext(Dispatchers.IO) { fetchCatalog(linked) }
        // A logout during the catalog fetch just drops the result. The connection was already
        // cleared by logout.
        if (pairingEpoch != sessionEpoch) return@launch
        store.put("catalog_${linked.getJSONObject("account").getLong("id")}", data)
        // The connection is copied and its account replaced with the account object from the
        // catalog response. The header and form then show the catalog's account details, and the
        // result is persisted again.
        connection = JSONObject(linked.toString()).put("account", data.getJSONObject("account"))
        store.put("connection", connection!!)
        // This triggers the catalog reread, so the form and offline strip see the new catalog.
        revision++
        message = "Katalóg je pripravený aj bez internetu."
        OrderSyncWorker.schedule(context)
      } catch (e: Exception) {
        // Errors from a session that has since ended are not shown. API errors show their own
        // message, and any other failure shows a generic one.
        if (pairingEpoch == sessionEpoch) {
          message = if (e is MobileApiException) {
            e.message ?: "Pripojte účet znova."
          } else {
            "Katalóg sa nepodarilo obnoviť. Uložené údaje zostávajú v telefóne. Skúste to po pripojení."
          }
        }
      } finally {
        // This also runs after the early return@launch exits, because those returns leave the try
        // block, so busy never stays stuck.
        busy = false
      }
    }
  }

  // Binds the shared state holders so callbacks can call a plain logout().
  fun logout() = logout(store, context, sessionEpochState, connectionState, screenState, messageState)

  // Starts the periodic sync and asks for an immediate run once, when the app is first composed.
  LaunchedEffect(Unit) {
    OrderSyncWorker.ensurePeriodic(context)
    OrderSyncWorker.schedule(context)
  }
  // Reruns on online changes, on every app resume and when the WebView is created. Going offline
  // marks the portal as interrupted. Coming online in the foreground schedules sync and, if
  // shouldRecoverPortal agrees, reloads the portal after 350 ms.
  LaunchedEffect(online, connectivity.resumeCount, web) {
    if (!online) {
      interrupted = true
    } else if (connectivity.appInForeground) {
      OrderSyncWorker.schedule(context)
      if (shouldRecoverPortal(online, webFailure, interrupted)) {
        delay(350)
        recoverPortal()
      }
    }
  }
  // Polls the queue every 1.2 s while the app is in the foreground. When the foreground flag or
  // the account changes, this effect restarts, which cancels the old loop.
  LaunchedEffect(accountId, connectivity.appInForeground) {
    if (!connectivity.appInForeground) return@LaunchedEffect
    // Orders already sent before polling starts are seeded as seen, so they never raise a
    // snackbar.
    var seenSent = snapshot.orders
      .filter { it.state == "SENT" }
      .map { it.id }
      .toSet()
    while (true) {
      val next = withContext(Dispatchers.IO) { readQueue(store, accountId) }
      // For example, with seen {a} and a new read where a and b are SENT, justSent is [b] and one
      // "Objednávka odoslaná" snackbar is shown. Two newly sent orders show the count form
      // instead.
      val justSent = next.orders.filter { it.state == "SENT" && it.id !in seenSent }
      // Replacing the snapshot each tick is what updates the outbox list and the navigation
      // counts.
      snapshot = next
      seenSent = next.orders.filter { it.state == "SENT" }.map { it.id }.toSet()
      if (justSent.isNotEmpty()) {
        message = ""
        // The snackbar runs in a child coroutine, because showSnackbar suspends until dismissed
        // and would otherwise stall the polling.
        launch {
          val result = snackbar.showSnackbar(
            if (justSent.size == 1) "Objednávka odoslaná" else "Odoslané objednávky: ${justSent.size}",
            actionLabel = "Zobraziť"
          )
          if (result == SnackbarResult.ActionPerformed) screen = "queue"
        }
      }
      delay(1_200)
    }
  }
  // A banner message clears itself after 10 s. A new message restarts the timer, because the
  // effect is keyed on the text.
  LaunchedEffect(message) {
    if (message.isNotEmpty()) {
      delay(10_000)
      message = ""
    }
  }
  // Releases the WebView when the whole app leaves composition.
  DisposableEffect(Unit) {
    onDispose { web?.destroy() }
  }
  // Back first returns from the form or outbox to the portal, then walks portal history. With
  // neither available, the handler is disabled and the system handles back.
  BackHandler(enabled = screen != "portal" || canGoBack) {
    if (screen != "portal") screen = "portal" else web?.goBack()
  }
  MaterialTheme(colorScheme = mobileColors) {
    Surface(modifier = Modifier.fillMaxSize()) {
      Column(
        modifier = Modifier
          .fillMaxSize()
          .statusBarsPadding()
          .navigationBarsPadding()
      ) {
        MobileHeader(account, online)
        // The offline strip is told whether a cached catalog exists.
        if (!online) OfflineStrip(catalog != null)
        if (busy) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        if (message.isNotEmpty()) {
          Surface(color = MaterialTheme.colorScheme.secondaryContainer) {
            Row(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
              verticalAlignment = Alignment.CenterVertically
            ) {
              Text(message, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
              TextButton(onClick = { message = "" }) { Text("Zavrieť") }
            }
          }
        }
        // Portal actions appear only when the portal screen is shown and the device is online.
        if (screen == "portal" && online) {
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
          ) {
            TextButton(onClick = { pair() }, enabled = !busy) {
              Text(if (account == null) "Pripojiť účet po prihlásení" else "Obnoviť katalóg")
            }
            // Disabled while a page is loading, so a reload cannot be started on top of another
            // load.
            TextButton(onClick = { recoverPortal() }, enabled = !webLoading) {
              Text("Obnoviť portál")
            }
          }
        }
        Box(
          modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
        ) {
          // PortalView stays composed on every screen, so the WebView and its history survive
          // switching to the form or outbox. Only its visibility changes.
          PortalView(
            modifier = Modifier.fillMaxSize(),
            visible = screen == "portal" && online && webFailure == null,
            onCreated = { web = it },
            onStarted = {
              webLoading = true
              webFailure = null
            },
            onError = {
              webFailure = it
              webLoading = false
            },
            onReady = {
              webFailure = null
              webLoading = false
              if (online) interrupted = false
              canGoBack = web?.canGoBack() == true
              if (!checkingSession && !busy && online) {
                // After each finished page, the portal session is checked once at a time, and not
                // during pairing. If the portal reports no signed-in account while the app is
                // still paired, the app logs out, unless a logout already happened since the check
                // began.
                checkingSession = true
                val checkEpoch = sessionEpoch
                val cookies = CookieManager.getInstance().getCookie(PORTAL) ?: ""
                scope.launch {
                  try {
                    // The session counts as signed in when the response's "account" key is present
                    // and not null.
                    val signedIn = withContext(Dispatchers.IO) { !fetchSession(cookies).isNull("account") }
                    if (checkEpoch == sessionEpoch && !signedIn && connection != null) logout()
                  } catch (_: Exception) {
                    // A failed check keeps the current connection.
                  } finally {
                    checkingSession = false
                  }
                }
              }
            },
            onOrder = {
              if (account != null && catalog != null) {
                // The native form opens only when there is an account and a cached catalog to
                // build it from.
                screen = "form"
              } else {
                message = "Po prihlásení pripojte účet a načítajte katalóg."
              }
            },
            onLogout = { logout() }
          )
          // This content is drawn over the WebView in the same Box. On the portal screen it shows
          // either a loading bar or the unavailable panel, which offers the form, the outbox and a
          // retry.
          when (screen) {
            "portal" -> if (online && webFailure == null) {
              if (webLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            } else {
              PortalUnavailable(
                online,
                webFailure,
                catalog != null,
                snapshot.draft != null,
                { screen = "form" },
                { screen = "queue" },
                { recoverPortal() }
              )
            }
            "form" -> if (account != null && catalog != null) {
              // Keying on the account resets the form's remembered draft when the account changes,
              // so one account's draft is never shown for another.
              key(accountId) {
                MobileOrderForm(
                  account = account,
                  catalog = catalog,
                  store = store,
                  online = online,
                  onSaved = {
                    scope.launch {
                      OrderSyncWorker.schedule(context)
                      snapshot = withContext(Dispatchers.IO) { readQueue(store, accountId) }
                      screen = "queue"
                      snackbar.showSnackbar(
                        if (online) "Objednávka sa odosiela." else "Objednávka je uložená. Odošleme ju po pripojení."
                      )
                    }
                  }
                )
              }
            }
            "queue" -> if (accountId != null) {
              key(accountId) {
                MobileOutbox(
                  accountId = accountId,
                  store = store,
                  online = online,
                  orders = snapshot.orders,
                  draft = snapshot.draft,
                  onContinueDraft = { screen = "form" },
                  onEdit = { order ->
                    store.put("draft_$accountId", order.payload)
                    screen = "form"
                  },
                  onPortal = { number ->
                    screen = "portal"
                    openPortal("$PORTAL/order_detail.php?order=" + Uri.encode(number))
                  },
                  onLogin = {
                    screen = "portal"
                    openPortal("$PORTAL/login.php")
                  }
                )
              }
            }
          }
          // The snackbar host is aligned to the bottom of the content Box, above the portal and
          // any overlay.
          SnackbarHost(snackbar, modifier = Modifier.align(Alignment.BottomCenter))
        }
        // The navigation bar gets the counts, and whether an account and a catalog exist, to
        // decide what it can offer.
        MobileNavigation(screen, accountId != null, counts, catalog != null) { screen = it }
      }
    }
  }
}

fun trustedPortal(uri: Uri): Boolean =
  uri.scheme == "https" &&
    uri.host == "partner-portal.example" &&
    (uri.port == -1 || uri.port == 443) && uri.userInfo == null

/**
 * Wraps the portal WebView in a FrameLayout and routes its page events to the app's callbacks.
 */
@Composable
private fun PortalView(
  modifier: Modifier,
  visible: Boolean,
  onCreated: (WebView) -> Unit,
  onStarted: () -> Unit,
  onError: (PortalFailure) -> Unit,
  onReady: () -> Unit,
  onOrder: () -> Unit,
  onLogout: () -> Unit
) {
  val context = LocalContext.current
  // The WebViewClient is created once in the factory. Reading the callbacks through
  // rememberUpdatedState makes it call the newest lambdas instead of the ones captured at
  // creation.
  val orderCallback by rememberUpdatedState(onOrder)
  val logoutCallback by rememberUpdatedState(onLogout)
  val readyCallback by rememberUpdatedState(onReady)
  val errorCallback by rememberUpdatedState(onError)
  val startedCallback by rememberUpdatedState(onStarted)
  AndroidView(
    factory = { ctx ->
      val portal = WebView(ctx)
      portal.settings.javaScriptEnabled = true
      portal.settings.domStorageEnabled = true
      portal.settings.allowFileAccess = false
      portal.settings.allowContentAccess = false
      portal.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
      portal.settings.setSupportMultipleWindows(false)
      CookieManager.getInstance().setAcceptCookie(true)
      CookieManager.getInstance().setAcceptThirdPartyCookies(portal, false)
      portal.webViewClient = object : WebViewClient() {
        // Decides per navigation whether the WebView loads a URL. Returning true cancels the load
        // in the WebView.
        override fun shouldOverrideUrlLoading(
          view: WebView,
          request: WebResourceRequest
        ): Boolean {
          val target = request.url
          // An external app is asked to open the link. runCatching ignores failures such as having
          // no app to handle it, and the load is cancelled either way.
          if (!trustedPortal(target)) {
            // Foreign links leave the app instead of loading inside the portal.
            runCatching {
              context.startActivity(
                Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              )
            }
            return true
          }
          // Paths are matched exactly, so the query string does not matter, but any other spelling
          // of the path is loaded normally.
          return when (target.path) {
            "/new_order.php" -> {
              // The portal's new-order page is replaced by the native form, and the page itself is
              // not loaded.
              orderCallback()
              true
            }
            "/logout.php" -> {
              // The app session is ended, but the WebView still loads the portal's logout page.
              logoutCallback()
              false
            }
            else -> false
          }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
          startedCallback()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
          readyCallback()
        }

        override fun onReceivedError(
          view: WebView?,
          request: WebResourceRequest?,
          error: WebResourceError?
        ) {
          // Only failures of the page itself count. Broken images or scripts do not hide the
          // portal.
          if (request?.isForMainFrame == true) errorCallback(PortalFailure.CONNECTION)
        }
      }
      val layout = FrameLayout(ctx)
      layout.addView(portal, FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      ))
      onCreated(portal)
      portal.loadUrl("$PORTAL/dashboard.php")
      layout
    },
    modifier = modifier,
    update = { host ->
      val visibility = if (visible) View.VISIBLE else View.INVISIBLE
      if (host.visibility != visibility) {
        host.visibility = visibility
        if (visible) {
          host.requestLayout()
          host.invalidate()
        }
      }
    }
  )
}

/**
 * Collects customer, delivery and table rows into a draft that is saved on every edit. Step 1
 * edits the order, step 2 shows a summary, and confirming step 2 hands a payload with the expected
 * terms to saveOrder.
 */
@Composable
fun MobileOrderForm(
  account: JSONObject,
  catalog: JSONObject,
  store: MobileStore,
  online: Boolean,
  onSaved: () -> Unit
) {
  val accountId = account.getLong("id")
  val scope = rememberCoroutineScope()
  val keyboard = LocalSoftwareKeyboardController.current
  // Read once per composition. A stored draft is reused, otherwise a new one is built with a
  // 32-character hex client_id from a UUID without dashes. A new draft is only written to the
  // store on its first edit.
  val initialDraft = remember {
    store.get("draft_$accountId") ?: JSONObject()
      .put("client_id", UUID.randomUUID().toString().replace("-", ""))
      .put("fields", JSONObject())
      .put("rows", JSONArray())
  }
  var draft by remember { mutableStateOf(initialDraft) }
  val errorState = remember { mutableStateOf("") }
  var error by errorState
  val savingState = remember { mutableStateOf(false) }
  var saving by savingState
  var review by remember { mutableStateOf(false) }

  // Every edit is persisted immediately and sends the form back to step 1.
  fun change(next: JSONObject) {
    draft = next
    store.put("draft_$accountId", next)
    error = ""
    review = false
  }

  fun field(key: String, value: String) {
    // Each edit works on a copy made by a JSON round trip. The old draft object is not mutated,
    // and the new instance makes the state change visible.
    val updated = JSONObject(draft.toString())
    updated.getJSONObject("fields").put(key, value)
    change(updated)
  }

  fun changeRows(rows: JSONArray) {
    change(JSONObject(draft.toString()).put("rows", rows))
  }

  val fields = draft.getJSONObject("fields")
  val rows = draft.getJSONArray("rows")
  val products = catalog.getJSONArray("products").objects()
  // Any failure computing local terms gives null. That hides the totals card and blocks moving on
  // at the validation step.
  val terms = runCatching { localTerms(catalog, rows) }.getOrNull()
  val scroll = rememberScrollState()
  // Moving between steps scrolls back to the top.
  LaunchedEffect(review) { scroll.scrollTo(0) }
  Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
    Column(modifier = Modifier.fillMaxSize()) {
      Column(
        modifier = Modifier
          .weight(1f)
          .fillMaxWidth()
          .verticalScroll(scroll)
          .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
      ) {
        StatusPill(if (review) "SÚHRN · KROK 2 Z 2" else "ROZPRACOVANÁ · KROK 1 Z 2", mobileGold)
        Text(
          if (review) "Skontrolujte objednávku" else "Nová objednávka",
          style = MaterialTheme.typography.headlineSmall
        )
        Text(
          if (review) "Objednávka sa zaradí na odoslanie až po potvrdení tlačidlom dole."
          else "Údaje sa priebežne ukladajú do telefónu. Rozpracovaná objednávka sa ešte neodosiela.",
          color = mobileMuted,
          style = MaterialTheme.typography.bodyMedium
        )
        Text(
          "Katalóg: ${catalogDateLabel(catalog.optString("fetched_at"))}. Ceny a dostupnosť overíme pri odoslaní.",
          color = mobileMuted,
          style = MaterialTheme.typography.bodySmall
        )
        if (!review) {
          listOf(
            "customer_first_name" to "Meno zákazníka",
            "customer_last_name" to "Priezvisko zákazníka",
            "customer_phone" to "Telefón",
            "customer_email" to "E-mail (nepovinné)"
          ).forEach { (key, label) ->
            OutlinedTextField(
              value = fields.optString(key),
              onValueChange = { field(key, it.take(if (key == "customer_phone") 30 else 100)) },
              modifier = Modifier.fillMaxWidth(),
              label = { Text(label) },
              keyboardOptions = KeyboardOptions(
                keyboardType = when (key) {
                  "customer_phone" -> KeyboardType.Phone
                  "customer_email" -> KeyboardType.Email
                  else -> KeyboardType.Text
                }
              ),
              singleLine = true
            )
          }
          // Only B2B accounts can copy their own first name, last name, phone and email into the
          // customer fields. Missing account values become empty strings.
          if (account.optString("mode") == "b2b") {
            TextButton(onClick = {
              val updated = JSONObject(draft.toString())
              val target = updated.getJSONObject("fields")
              listOf(
                "customer_first_name" to "first_name",
                "customer_last_name" to "last_name",
                "customer_phone" to "phone",
                "customer_email" to "email"
              ).forEach { (key, source) -> target.put(key, account.optString(source)) }
              change(updated)
            }) { Text("Vyplniť moje údaje") }
          }
          Choice(
            title = "Prevzatie",
            values = listOf(
              "personal" to "Osobný odber",
              "delivery" to "Doručenie"
            ),
            selected = fields.optString("delivery_type", "personal"),
            onSelect = { field("delivery_type", it) }
          )
          // Address fields show only for delivery. Values typed before switching back to personal
          // pickup stay in the draft.
          if (fields.optString("delivery_type", "personal") == "delivery") {
            listOf(
              "delivery_street" to "Ulica a číslo",
              "delivery_city" to "Mesto",
              "delivery_zip" to "PSČ"
            ).forEach { (key, label) ->
              OutlinedTextField(
                value = fields.optString(key),
                onValueChange = { field(key, it.take(if (key == "delivery_zip") 20 else 100)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(label) }
              )
            }
          }
          OutlinedTextField(
            value = fields.optString("note"),
            onValueChange = { field("note", it.take(1_800)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Poznámka") }
          )
          Text("Stoly a montáž", style = MaterialTheme.typography.titleMedium)
          rows.objects().forEachIndexed { index, row ->
            val product = products.firstOrNull {
              it.getString("id") == row.optString("product_id")
            }
            Card(modifier = Modifier.fillMaxWidth()) {
              Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Choosing a product replaces the whole row. The variant resets to the product's
                // first variant, and the quantity carries over, defaulting to 1.
                Choice(
                  title = "Stôl ${index + 1}",
                  values = products.map { it.getString("id") to it.getString("name") },
                  selected = row.optString("product_id"),
                  onSelect = { pid ->
                    val updated = JSONArray(rows.toString())
                    val picked = products.first { it.getString("id") == pid }
                    updated.put(
                      index,
                      JSONObject()
                        .put("product_id", pid)
                        .put("variant_id", picked.getJSONArray("variants").getJSONObject(0).getString("id"))
                        .put("quantity", row.optInt("quantity", 1))
                    )
                    changeRows(updated)
                  }
                )
                // A row whose product is no longer in the catalog keeps its data but offers no
                // variant choice until a new product is picked.
                if (product != null) {
                  val variants = product.getJSONArray("variants").objects()
                  Choice(
                    title = "Variant / montáž",
                    values = variants.map {
                      it.getString("id") to "${it.getString("name")} · ${it.getLong("unit_cents").euros()} s DPH"
                    },
                    selected = row.optString("variant_id"),
                    onSelect = { vid ->
                      val updated = JSONArray(rows.toString())
                      updated.getJSONObject(index).put("variant_id", vid)
                      changeRows(updated)
                    }
                  )
                  val variant = variants.firstOrNull { it.getString("id") == row.optString("variant_id") }
                  if (variant != null) {
                    // Gross unit price converted to the net price (23 % VAT).
                    Text(
                      "${moneyRound(variant.getLong("unit_cents") * 10_000L, 12_300L).euros()} bez DPH / ks",
                      style = MaterialTheme.typography.bodySmall
                    )
                    // Stock is shown only for managed variants, and it is the figure from when the
                    // catalog was loaded.
                    if (variant.optBoolean("managed")) {
                      Text(
                        "Sklad pri načítaní: ${variant.optInt("stock")} ks",
                        style = MaterialTheme.typography.bodySmall
                      )
                    }
                  }
                } else {
                  Text("Produkt už nie je v katalógu. Vyberte iný.")
                }
                OutlinedTextField(
                  value = row.optInt("quantity", 1).toString(),
                  onValueChange = { value ->
                    val quantity = value.filter { it.isDigit() }.take(6).toIntOrNull() ?: 0
                    val updated = JSONArray(rows.toString())
                    updated.getJSONObject(index).put("quantity", quantity)
                    changeRows(updated)
                  },
                  modifier = Modifier.fillMaxWidth(),
                  label = { Text("Počet kusov") },
                  keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                  singleLine = true
                )
                TextButton(onClick = {
                  val updated = JSONArray(rows.toString())
                  updated.remove(index)
                  changeRows(updated)
                }) { Text("Odstrániť") }
              }
            }
          }
          // A new row uses the first product and its first variant with quantity 1. Nothing is
          // added when the catalog has no products, and the button is disabled at 100 rows.
          OutlinedButton(
            onClick = {
              val first = products.firstOrNull()
              if (first != null) {
                changeRows(
                  JSONArray(rows.toString()).put(
                    JSONObject()
                      .put("product_id", first.getString("id"))
                      .put("variant_id", first.getJSONArray("variants").getJSONObject(0).getString("id"))
                      .put("quantity", 1)
                  )
                )
              }
            },
            enabled = rows.length() < 100
          ) { Text("Pridať stôl") }
        } else {
          // The summary reads the same draft fields in place and cannot edit them.
          Text(
            "${fields.optString("customer_first_name")} ${fields.optString("customer_last_name")} · ${fields.optString("customer_phone")}"
          )
          Text(
            if (fields.optString("delivery_type", "personal") == "personal") "Osobný odber"
            else "${fields.optString("delivery_street")}, ${fields.optString("delivery_zip")} ${fields.optString("delivery_city")}"
          )
          rows.objects().forEach { row ->
            val product = products.firstOrNull { it.getString("id") == row.optString("product_id") }
            val variant = product?.getJSONArray("variants")?.objects()?.firstOrNull {
              it.getString("id") == row.optString("variant_id")
            }
            Text("${row.optInt("quantity")} × ${product?.optString("name")} · ${variant?.optString("name")}")
          }
        }
        // Totals show on both steps whenever local terms could be computed.
        terms?.let { TermsView(it) }
        Text(
          "Montáž vyberte vo variante stola. Doprava a výnos sa v aktuálnom portáli samostatne neúčtujú; požiadavku uveďte v poznámke.",
          style = MaterialTheme.typography.bodySmall
        )
      }
      Surface(color = MaterialTheme.colorScheme.surface, shadowElevation = 8.dp) {
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
          verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
          if (error.isNotEmpty()) Text(error, color = MaterialTheme.colorScheme.error)
          if (saving) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
          // Validation checks the name and phone first, then the email format if one is given,
          // then the full address for delivery, then valid terms. Only the first failure is shown.
          // A valid step 1 moves to the summary, and a valid step 2 saves.
          Button(
            onClick = {
              keyboard?.hide()
              error = when {
                listOf("customer_first_name", "customer_last_name", "customer_phone")
                  .any { fields.optString(it).isBlank() } -> "Vyplňte meno, priezvisko a telefón."
                fields.optString("customer_email").isNotBlank() &&
                  !Patterns.EMAIL_ADDRESS.matcher(fields.optString("customer_email")).matches() ->
                  "Skontrolujte e-mail."
                fields.optString("delivery_type", "personal") == "delivery" &&
                  listOf("delivery_street", "delivery_city", "delivery_zip")
                    .any { fields.optString(it).isBlank() } -> "Vyplňte celú adresu doručenia."
                terms == null -> "Vyberte platné stoly, varianty a počty kusov."
                else -> ""
              }
              if (error.isEmpty()) {
                if (!review) {
                  review = true
                } else {
                  saving = true
                  // The payload freezes the shown terms as "expected". Any "review_terms" carried
                  // over from editing an order under review is removed.
                  val payload = JSONObject(draft.toString()).put("expected", terms)
                  payload.remove("review_terms")
                  // onSaved only runs after the save succeeds. On failure the draft stays and
                  // the error text is shown.
                  scope.launch { saveOrder(onSaved, store, accountId, payload, errorState, savingState) }
                }
              }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !saving
          ) {
            // The label tells the user whether confirming sends the order now or only queues it
            // until the device is online.
            Text(when {
              saving -> "Ukladám objednávku…"
              review && online -> "Potvrdiť a odoslať objednávku"
              review -> "Uložiť a odoslať po pripojení"
              else -> "Skontrolovať súhrn"
            })
          }
          if (review) {
            TextButton(onClick = { review = false }) { Text("Späť na úpravu") }
          }
        }
      }
    }
  }
}

/**
 * Shows the current choice on a button that opens a dropdown of value and label pairs. When the
 * selected value is not among them, "Vyberte" is shown instead.
 */
@Composable
private fun Choice(
  title: String,
  values: List<Pair<String, String>>,
  selected: String,
  onSelect: (String) -> Unit
) {
  var expanded by remember { mutableStateOf(false) }
  Box {
    OutlinedButton(onClick = { expanded = true }, modifier = Modifier.fillMaxWidth()) {
      Text("$title: ${values.firstOrNull { it.first == selected }?.second ?: "Vyberte"}")
    }
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
      values.forEach { (value, label) ->
        DropdownMenuItem(
          text = { Text(label) },
          onClick = {
            expanded = false
            onSelect(value)
          }
        )
      }
    }
  }
}

/**
 * Shows gross and net totals and then either the B2B discount or the commission. Basis points are
 * divided by 100, so 1250 bp shows as 12.5 %.
 */
@Composable
private fun TermsView(terms: JSONObject) {
  Card(modifier = Modifier.fillMaxWidth()) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
      Text("${terms.getLong("gross_cents").euros()} s DPH", style = MaterialTheme.typography.titleMedium)
      Text("${terms.getLong("net_cents").euros()} bez DPH")
      if (terms.getString("mode") == "b2b") {
        Text("B2B zľava: ${terms.getLong("discount_bp") / 100.0} %")
      } else {
        Text("Predbežná provízia: ${terms.getLong("commission_cents").euros()} (${terms.getLong("rate_bp") / 100.0} %)")
        Text("Iba zo stolov bez DPH a bez montáže.", style = MaterialTheme.typography.bodySmall)
      }
    }
  }
}

/**
 * Lists the draft and this account's queued orders with actions per state. Store changes made here
 * reach the list through the parent's queue polling.
 */
@Composable
fun MobileOutbox(
  accountId: Long,
  store: MobileStore,
  online: Boolean,
  orders: List<QueuedOrder>,
  draft: JSONObject?,
  onContinueDraft: () -> Unit,
  onEdit: (QueuedOrder) -> Unit,
  onPortal: (String) -> Unit,
  onLogin: () -> Unit
) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  var busy by remember { mutableStateOf(false) }
  // After a manual sync request the button stays disabled for 4 s, which also blocks repeated
  // taps.
  var syncRequested by remember { mutableStateOf(false) }
  var error by remember { mutableStateOf("") }
  val counts = outboxCounts(orders.map { it.state })
  LaunchedEffect(syncRequested) {
    if (syncRequested) {
      delay(4_000)
      syncRequested = false
    }
  }
  Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
      Text("Odosielanie", style = MaterialTheme.typography.headlineSmall)
      Text(
        "Objednávky vytvorené v tomto telefóne. Odoslanie potvrdzuje server; stav vybavenia a zrušené objednávky nájdete v portáli.",
        color = mobileMuted,
        style = MaterialTheme.typography.bodyMedium
      )
      OutboxSummary(counts)
      if (draft != null) {
        // A draft without fields, or without names, is labelled "Nová objednávka".
        val fields = draft.optJSONObject("fields")
        Card(
          modifier = Modifier.fillMaxWidth(),
          colors = CardDefaults.cardColors(containerColor = Color(0xFF25251F))
        ) {
          Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            StatusPill("Rozpracovaná", mobileGold)
            val customer = listOf(
              fields?.optString("customer_first_name") ?: "",
              fields?.optString("customer_last_name") ?: ""
            ).filter { it.isNotBlank() }.joinToString(" ")
            Text(customer.ifBlank { "Nová objednávka" }, style = MaterialTheme.typography.titleSmall)
            Text(
              "Údaje sú uložené. Táto verzia sa neodošle, kým nepotvrdíte súhrn.",
              style = MaterialTheme.typography.bodyMedium
            )
            Button(onClick = onContinueDraft) { Text("Pokračovať") }
          }
        }
      }
      // The manual retry appears only when orders are pending, and it only schedules the worker.
      if (counts.pending > 0) {
        Text(
          if (online) "Čakajúce objednávky sa odošlú automaticky. Až do potvrdenia serverom zostávajú bezpečne v telefóne."
          else "Čakajúce objednávky sú uložené. Môžete aplikáciu zavrieť; po pripojení sa odosielanie obnoví.",
          color = mobileAmber,
          style = MaterialTheme.typography.bodyMedium
        )
        OutlinedButton(
          onClick = {
            OrderSyncWorker.schedule(context)
            syncRequested = true
          },
          enabled = online && !syncRequested
        ) { Text(if (syncRequested) "Požiadavka na odoslanie prijatá" else "Skúsiť odoslať čakajúce") }
      }
      if (counts.review > 0) {
        Text(
          "Niektoré objednávky potrebujú váš krok. Podrobnosti nájdete pri príslušnej objednávke.",
          color = MaterialTheme.colorScheme.error
        )
      }
      if (error.isNotEmpty()) Text(error, color = MaterialTheme.colorScheme.error)
      if (busy) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
      if (orders.isEmpty() && draft == null) {
        Card(modifier = Modifier.fillMaxWidth()) {
          Text("Zatiaľ žiadne objednávky.", modifier = Modifier.padding(16.dp))
        }
      }
      // Sorting on a boolean puts orders that are not SENT first. The sort is stable, so orders
      // keep their relative order within each group.
      orders.sortedBy { it.state == "SENT" }.forEach { order ->
        key(order.id) {
          Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
          ) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
              StatusPill(
                orderStatusLabel(order.state, online),
                when (order.state) {
                  "SENT" -> mobileTeal
                  "PENDING" -> mobileAmber
                  else -> MaterialTheme.colorScheme.error
                }
              )
              Text(
                order.receipt?.optString("number") ?: "MOB-${order.id.take(8).uppercase()}",
                style = MaterialTheme.typography.titleSmall
              )
              val fields = order.payload.getJSONObject("fields")
              Text("${fields.optString("customer_first_name")} ${fields.optString("customer_last_name")}")
              Text(
                when (order.state) {
                  "SENT" -> "Server prijal objednávku. Z tohto telefónu sa už znova neodošle."
                  "PENDING" -> if (online) "Uložená v telefóne. Čaká na potvrdenie odoslania." else "Uložená v telefóne. Odošleme ju po pripojení."
                  else -> order.message
                },
                color = mobileMuted,
                style = MaterialTheme.typography.bodyMedium
              )
              // Server-confirmed terms from the receipt take precedence over the terms expected at
              // save time.
              val terms = order.receipt?.optJSONObject("terms") ?: order.payload.optJSONObject("expected")
              if (terms != null) {
                HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f))
                Text("${terms.getLong("gross_cents").euros()} s DPH", style = MaterialTheme.typography.titleSmall)
                Text(
                  "${terms.getLong("net_cents").euros()} bez DPH",
                  color = mobileMuted,
                  style = MaterialTheme.typography.bodySmall
                )
              }
              if (order.state == "SENT") {
                TextButton(
                  onClick = { onPortal(order.receipt!!.getString("number")) },
                  enabled = online
                ) { Text("Otvoriť v portáli") }
              }
              if (order.state == "AUTH") {
                TextButton(onClick = onLogin, enabled = online) { Text("Pripojiť účet") }
              }
              if (order.state == "REVIEW") {
                // Confirming new terms makes them the expected terms, removes the pending review
                // terms, returns the order to PENDING and asks for a sync.
                val newTerms = order.payload.optJSONObject("review_terms")
                if (newTerms != null) {
                  Text("Nové podmienky na potvrdenie:")
                  TermsView(newTerms)
                  Button(
                    onClick = {
                      val confirmed = JSONObject(order.payload.toString())
                        .put("expected", newTerms)
                      confirmed.remove("review_terms")
                      store.update(
                        order,
                        "PENDING",
                        "Potvrdené nové podmienky – čaká na odoslanie.",
                        confirmed
                      )
                      OrderSyncWorker.schedule(context)
                    },
                    enabled = !busy
                  ) { Text("Potvrdiť") }
                }
                // Editing loads the order into the account's one draft, so an unfinished draft comes first.
                TextButton(
                  onClick = { if (store.get("draft_$accountId") == null) onEdit(order) else error = "Najprv dokončite rozpracovanú objednávku." },
                  enabled = !busy
                ) { Text("Upraviť") }
                // Cancelling runs on IO and needs the device online. A failure shows its message,
                // and busy is reset either way.
                TextButton(
                  onClick = {
                    busy = true
                    scope.launch {
                      try {
                        withContext(Dispatchers.IO) { store.cancel(accountId, order) }
                      } catch (e: Exception) {
                        error = e.message.orEmpty()
                      } finally {
                        busy = false
                      }
                    }
                  },
                  enabled = !busy && online
                ) { Text("Zrušiť objednávku") }
              }
            }
          }
        }
      }
      Spacer(modifier = Modifier.height(8.dp))
    }
  }
}
