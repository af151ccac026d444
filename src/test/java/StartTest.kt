/*
 * Checks the SDK's entry points. init stores the bearer key and refreshes the user, and the first
 * open shows a welcome that later opens skip. open applies the chosen transition, the theme
 * background and matching bar colours, and Close finishes the activity.
 */
import android.app.Activity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.StartAnimation
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.SdkTest

@RunWith(RobolectricTestRunner::class)
class StartTest : SdkTest() {
    @Test
    fun initKeepsTheKeyAndRefreshesTheUser() {
        Enabl3.init(context, "tok-bob")
        assertEquals("Bearer tok-bob", Enabl3.apiKey)
        // The refresh is awaited through bob's referral rewards, 5 to 10, before the token name
        // and rate are read.
        waitUntil { runBlocking { component().getReferralRewardsUseCase.execute(Unit) } == (5 to 10) }
        assertEquals("GEM", Enabl3.tokenName)
        assertEquals(BigDecimal("1.75"), Enabl3.tokenExchangeRate)
    }

    @Test
    fun firstOpenWelcomesAndTheNextStartsAtMain() {
        // firstLaunchDone false leaves the flag unset, so the welcome appears; Continue is
        // expected to record it and mark the first visit.
        open("tok-bob", firstLaunchDone = false).use {
            click("Continue")
            waitFor("80 GEM")
            waitUntil { server.user("tok-bob").firstVisitDate == LocalDate.now().toString() }
        }
        // Preferences aren't cleared between the two opens, so what the first run recorded skips
        // the welcome.
        open("tok-bob", firstLaunchDone = false).use {
            waitFor("80 GEM")
            compose.onAllNodesWithText("Continue").fetchSemanticsNodes().let { assertTrue(it.isEmpty()) }
        }
    }

    @Test
    fun openAppliesAnimationThemeAndBarsAndCloseFinishes() {
        server.user("tok-alice").theme["theme-background-color"] = "#F5F5F5"
        lateinit var activity: MainSDKActivity
        open("tok-alice", animation = StartAnimation.Slide).onActivity { activity = it }
        // Robolectric records the transition overridden on open; Slide is expected to slide in
        // from the left and, on close, out to the right.
        val enter = shadowOf(activity).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN)
        assertEquals(android.R.anim.slide_in_left, enter?.enterAnim)
        waitUntil { activity.mainViewModel.viewState.value.background.value == Color(0xFFF5F5F5) }
        val bars = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // #F5F5F5 is light, so the bars get a light appearance with dark icons and isDarkTheme
        // ends false.
        waitUntil { bars.isAppearanceLightStatusBars }
        assertEquals(false, Enabl3.isDarkTheme)

        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(activity.isFinishing)
        val exit = shadowOf(activity).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE)
        assertEquals(android.R.anim.slide_out_right, exit?.exitAnim)
    }
}
