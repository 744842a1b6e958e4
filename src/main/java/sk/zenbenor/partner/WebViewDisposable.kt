/*
 * Destroys the WebView held in the state, if any, when the Compose disposable effect ends.
 */
package sk.zenbenor.partner

import android.webkit.WebView

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class WebViewDisposable(private val web: MutableState<WebView?>) : DisposableEffectResult {
    override fun dispose() {
        web.value?.destroy()
    }
}
