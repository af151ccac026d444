/*
 * Gives every Robolectric test the same harness. A stub backend starts before each test and stops
 * after it, and its URL reaches the SDK through a system property. Helpers open the SDK as a host
 * app would, then wait for or click Compose nodes.
 */
package support

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import app.di.ViewModelFactoryModule
import datastore.SetFirstLaunchRecordedTransform
import datastore.UserPreferencesDataStore
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.StartAnimation
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * Each test gets a fresh stub backend and empty preferences (the DataStore outlives a test).
 */
abstract class SdkTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var server: StubServer
    val context: Application get() = RuntimeEnvironment.getApplication()
    val preferences get() = UserPreferencesDataStore(context).dataStore

    @Before
    fun startBackend() {
        server = StubServer().start()
        // Points the SDK at this server, whose port 0 lets a free port be picked for each test.
        System.setProperty("enabl3.baseUrl", server.baseUrl)
        runBlocking { preferences.edit { it.clear() } }
    }

    @After
    fun stopBackend() = server.stop()

    fun component() = ViewModelFactoryModule(context)

    /**
     * What a host app does: init, then open; the activity that open asked for is started.
     */
    fun open(token: String, firstLaunchDone: Boolean = true, animation: StartAnimation = StartAnimation.None):
        ActivityScenario<MainSDKActivity> {
        // Records the first launch so the welcome screen is skipped unless a test asks for it.
        if (firstLaunchDone) runBlocking { preferences.edit(SetFirstLaunchRecordedTransform()) }
        Enabl3.init(context, token)
        Enabl3.open(context, animation)
        // Enabl3.open only asks for the activity, so the recorded intent is launched here.
        return ActivityScenario.launch(shadowOf(context).nextStartedActivity)
    }

    /**
     * Polls for up to 10 seconds; a condition still false by then fails the test.
     */
    fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle() // runs what the main thread has queued
        condition()
    }

    fun waitFor(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    fun click(text: String) {
        // Waits for a clickable node with the text, then clicks it through its semantics action;
        // onNode fails if more than one matches.
        waitUntil { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    }

    fun clickBack() {
        // Waits for exactly one Back node, so a screen still leaving doesn't make the click
        // ambiguous.
        waitUntil { compose.onAllNodesWithContentDescription("Back").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithContentDescription("Back").performSemanticsAction(SemanticsActions.OnClick)
    }
}
