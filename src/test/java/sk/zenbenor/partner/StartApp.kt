package sk.zenbenor.partner

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): MainActivity under Robolectric with the device's part played (online network,
 * the Keystore stand-in, the partner API stand-in and a portal session cookie of a signed-in partner).
 * Prints the texts on the screen and writes a PNG of it; -Dclicks="text|text" clicks those texts in
 * turn, printing the screen after each, and -Dscreen=path names the PNG (target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        Device.signedIn()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle()
            printScreen()
            System.getProperty("clicks").orEmpty().split("|").filter { it.isNotBlank() }.forEach {
                println("> $it")
                compose.onNodeWithText(it).performClick()
                settle()
                printScreen()
            }
            val file = File(System.getProperty("screen", "target/screen.png"))
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screen: ${file.absolutePath}")
        }
    }

    // Lets the app's background calls and timers finish.
    private fun settle() = repeat(20) {
        Thread.sleep(100)
        compose.mainClock.advanceTimeBy(100)
    }

    private fun printScreen() {
        println("---- screen ----")
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .forEach { println(it.text) }
    }
}
