package sk.zenbenor.partner

import android.webkit.WebView

import androidx.compose.runtime.m
import androidx.compose.runtime.s

private class WebViewDisposable(private val web: s<WebView?>) : m {
    /**
     * Destroys the held WebView on dispose; a null value means nothing to destroy.
     */
    override fun dispose() {
        web.value?.destroy()
    }
}
