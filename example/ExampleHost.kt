// The start: an example host app. It does a host app's part and no more - Enabl3.init with a user's
// token, then Enabl3.open - under Robolectric, against the stub backend (stubs/), and prints the
// texts the SDK's screen shows (and saves it as target/example-visit-N.png). It opens the SDK twice, as a host app would on two visits.
// Token: -Dexample.token=tok-bob (default tok-alice).
package example

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import io.enabl3.android.enabl3androidsdk.Enabl3
import java.io.File
import io.enabl3.android.enabl3androidsdk.StartAnimation
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer

/**
 * Native graphics mode makes Robolectric draw real pixels, so drawing the decor view below fills
 * the bitmap with the rendered screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleHost {
    /**
     * An empty compose rule launches no activity of its own. It finds the Compose content of
     * whichever activity ActivityScenario launches, so screenTexts reads the SDK's screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Reads every node that has a Text semantics property in the unmerged tree (the true argument)
     * and flattens each node's list of texts, in tree order. A node holding two strings gives two
     * entries.
     */
    private fun screenTexts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun run() {
        // The server starts first because its baseUrl feeds the property. The property has to be
        // set before anything builds ViewModelFactoryModule, which reads enabl3.baseUrl once, when
        // it is constructed.
        val server = StubServer().start()
        System.setProperty("enabl3.baseUrl", server.baseUrl)
        // setup() takes a plain ComponentActivity through create, start and resume, and it is the
        // host that init and open receive.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // init runs once, and both visits in the loop use what it set up.
        Enabl3.init(host, System.getProperty("example.token") ?: "tok-alice")
        for (visit in 1..2) {
            // Robolectric records activity starts instead of running them. The intent that open
            // started is taken from the host's shadow and launched through ActivityScenario, and
            // use closes that scenario before the next visit.
            Enabl3.open(host, StartAnimation.Fade)
            ActivityScenario.launch<MainSDKActivity>(shadowOf(host).nextStartedActivity).use { scenario ->
                compose.waitUntil(15_000) { screenTexts().any { it == "Continue" || it == "Refresh" } }
                println("Visit $visit, the SDK shows:")
                screenTexts().forEach { println("  $it") }
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    // The bitmap takes the decor view's laid-out size. A zero width or height
                    // makes createBitmap throw.
                    val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(screen))
                    // PNG is lossless, so quality 100 has no effect. The target directory must
                    // already exist, or outputStream throws.
                    File("target/example-visit-$visit.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
        }
        // The server is stopped once both visits are done.
        server.stop()
    }
}
