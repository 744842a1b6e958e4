/*
 * Starts the app's Compose UI, gives WorkManager its configuration from the Application class, and
 * draws one bar of a bar chart. MainActivity passes setContent a prebuilt lambda from
 * ComposableSingletons$MainActivityKt instead of an inline block. The top-level colors alias
 * values defined in MobileComponents.kt, and SalesBar stacks a gold bar over its label.
 */
package sk.zenbenor.partner

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.work.Configuration

// The app sets up WorkManager itself (this build has no manifest merger to start it).
class MobilePartnerApplication : Application(), Configuration.Provider {
    /**
     * Built with no custom settings, so WorkManager runs with its library defaults whenever it
     * asks the provider for a configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = `ComposableSingletons$MainActivityKt`.`getLambda$354745836`())
    }
}

/**
 * These aliases copy the shared palette once, when the file's properties initialize; LightText
 * takes onSurface from mobileColors.
 */
val Gold = mobileGold
val LightText = mobileColors.onSurface
val SecondaryText = mobileMuted

// A bar of height value/max of the row over its label.
@Composable
fun SalesBar(label: String, value: Int, max: Int) {
    Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
        // The fraction is 0.8f * value / max, computed in float: value 30 and max 60 give 0.4 of
        // the column's height. A bar at value == max fills 80% of the column. With
        // Arrangement.Bottom the bar sits on its 20 dp label, and a max of 0 makes the fraction
        // non-finite.
        Box(modifier = Modifier.width(24.dp).fillMaxHeight(0.8f * value / max).background(Gold))
        Text(label, color = SecondaryText, fontSize = 11.sp, modifier = Modifier.height(20.dp))
    }
}
