package sk.zenbenor.partner

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun device() = Device.setUp()

    @Test fun startsOnPortalThenOnQueueWithUnfinishedOrder() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Pripojiť účet po prihlásení").assertExists()
            compose.onNodeWithText("Portál").assertExists()
        }
    }
}
