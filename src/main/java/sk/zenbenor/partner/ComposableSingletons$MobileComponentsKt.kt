package sk.zenbenor.partner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Holds button content lambdas as object properties, so every use gets the same instance instead
 * of a new one.
 */
internal object `ComposableSingletons$MobileComponentsKt` {
    // Content of the outlined button that opens the saved orders
    val `lambda$649473648`: @Composable RowScope.() -> Unit = {
        Text("Pozrieť uložené objednávky")
    }

    // Content of the text button that reloads the portal
    val `lambda$-1596478226`: @Composable RowScope.() -> Unit = {
        Text("Obnoviť portál")
    }
}
