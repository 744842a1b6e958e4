/*
 * Gives Compose code three values: whether the device has validated internet, whether the screen's
 * lifecycle is at least STARTED, and how many times it has resumed. rememberMobileConnectivity
 * holds these in remembered states and seeds them from the current network and lifecycle. A
 * DisposableEffect registers a default network callback and a lifecycle observer that update those
 * states. Reading the states during composition makes callers recompose when they change. Network
 * callbacks are posted to a main-thread Handler, while lifecycle events write state directly.
 */
package sk.zenbenor.partner

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * resumeCount starts at 0 for each composition and rises by one on each ON_RESUME, so a change in
 * it marks a return to the screen.
 */
data class MobileConnectivity(val online: Boolean, val appInForeground: Boolean, val resumeCount: Int)

@Composable
internal fun rememberMobileConnectivity(): MobileConnectivity {
    val context = LocalContext.current
    val view = LocalView.current
    /**
     * When this is null, foreground starts false and no observer is added, so appInForeground and
     * resumeCount stay unchanged.
     */
    val lifecycle = view.findViewTreeLifecycleOwner()
    val manager = remember(context) {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    val online = remember {
        mutableStateOf(manager.currentOnline())
    }
    val foreground = remember {
        mutableStateOf(
            lifecycle?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true,
        )
    }
    val resumeCount = remember {
        mutableIntStateOf(0)
    }

    /**
     * Keyed on manager and lifecycle; when either changes, the old callback and observer are
     * removed before new ones are added.
     */
    DisposableEffect(manager, lifecycle) {
        val mainHandler = Handler(Looper.getMainLooper())
        // Callbacks already posted to the handler must not touch state after disposal.
        var disposed = false
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                capabilities: NetworkCapabilities,
            ) {
                val nextOnline =
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                mainHandler.post {
                    if (!disposed) online.value = nextOnline
                }
            }

            override fun onLost(network: Network) {
                mainHandler.post {
                    if (!disposed) online.value = false
                }
            }
        }
        // A failed registration is swallowed, so online then changes only on ON_RESUME. The
        // registered flag keeps onDispose from unregistering a callback that was never added.
        val registered = runCatching {
            manager.registerDefaultNetworkCallback(callback)
        }.isSuccess
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> foreground.value = true
                Lifecycle.Event.ON_RESUME -> {
                    online.value = manager.currentOnline()
                    resumeCount.intValue += 1
                }
                Lifecycle.Event.ON_STOP -> foreground.value = false
                else -> Unit
            }
        }
        lifecycle?.lifecycle?.addObserver(observer)

        onDispose {
            disposed = true
            if (registered) runCatching { manager.unregisterNetworkCallback(callback) }
            lifecycle?.lifecycle?.removeObserver(observer)
            // Drops updates this handler has posted but not yet run. The disposed flag covers any
            // update posted afterwards by a callback already in flight.
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    return MobileConnectivity(
        online = online.value,
        appInForeground = foreground.value,
        resumeCount = resumeCount.intValue,
    )
}

// Online means the active network offers internet access that has been validated.
private fun ConnectivityManager.currentOnline(): Boolean = runCatching {
    activeNetwork
        ?.let(::getNetworkCapabilities)
        ?.let { capabilities ->
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } == true
}.getOrDefault(false)
