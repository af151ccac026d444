/*
 * Walks alice's and bob's screens on the stub backend: FAQ and its help link, invitation sharing,
 * wallet creation, deposit, transfers both ways and the missions list. It checks the text shown,
 * the intents started and the server state changed.
 */
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.SdkTest

@RunWith(RobolectricTestRunner::class)
class ScreensTest : SdkTest() {
    /**
     * Robolectric records activities started on the application; each read takes the next one off
     * that record.
     */
    private fun startedIntent(): Intent = shadowOf(context).nextStartedActivity

    @Test
    fun faqAnswersAndOpensTheHelpLink() = open("tok-alice").use {
        click("FAQ")
        waitFor("Tokens are the rewards of this app; your balance shows how many you have.")
        click("Help center")
        assertEquals("https://enabl3.io/help", it.let { startedIntent() }.dataString)
        clickBack()
        waitFor("Refresh")
    }

    @Test
    fun inviteShowsTheRewardsAndSharesTheInvitation() = open("tok-alice").use {
        click("Invite a friend")
        waitFor("Your friend gets 25 TKN")
        waitFor("You get 50 TKN for each friend who joins")
        click("Share invitation")
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        val shared = startedIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals("Join me and get 25 TKN!", shared?.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun createWalletMakesOneThatMainThenShows() {
        server.user("tok-bob").features["WEB3"] = true
        open("tok-bob").use {
            // The first Create wallet, on main, opens the wallet screen; the second creates the
            // wallet there.
            click("Create wallet")
            waitFor("You have no wallet yet")
            click("Create wallet")
            waitFor("You have a wallet")
            val address = server.user("tok-bob").wallet!!.walletAddress
            waitFor("Polygon · $address")
            clickBack()
            waitFor("Wallet $address")
        }
    }

    @Test
    fun depositShowsTheWalletOrTheError() = open("tok-alice").use {
        click("Deposit")
        waitFor("Send TKN on Polygon to this address:")
        waitFor(server.user("tok-alice").wallet!!.walletAddress)
        clickBack()
        waitFor("Deposit")
        // Removing the server's wallet makes the next deposit load fail and show the error.
        server.user("tok-alice").wallet = null
        click("Deposit")
        waitFor("Could not load the wallet")
    }

    @Test
    fun transferMovesTheAmountLessCommissionOrShowsTheRefusal() = open("tok-alice").use {
        val alice = server.user("tok-alice")
        click("Transfer out")
        waitFor("Commission 1.5%")
        compose.onNode(hasSetTextAction()).performTextInput("100")
        click("Transfer")
        // Sending 100 out at 1.5% commission takes 100 from the widget balance, so 1250.50 becomes
        // 1150.50. It adds 98.50 to web3, ending at 398.5. compareTo ignores scale, which equals
        // would not.
        waitUntil { alice.widgetBalance.compareTo(BigDecimal("1150.50")) == 0 }
        assertEquals(0, alice.web3Balance.compareTo(BigDecimal("398.5")))
        waitFor("1150.50 TKN")
        clickBack()
        click("Transfer in")
        waitFor("Commission 1.5%")
        // 5000 exceeds alice's web3 balance, so the server refuses and the screen shows its
        // message.
        compose.onNode(hasSetTextAction()).performTextInput("5000")
        click("Transfer")
        waitFor("Amount exceeds balance")
    }

    @Test
    fun missionsListAndDetailsAndNavigateUp() = open("tok-alice").use {
        click("All missions (4)")
        waitFor("+20 TKN · Unlimited time · 100% completed")
        click("Place 10 bets")
        waitFor("BET: 3/10 · IN_PROGRESS")
        // Two Backs leave the details and then the list for main, where the hold row opens its own
        // screen.
        clickBack()
        clickBack()
        click("90 days")
        clickBack()
        waitFor("Refresh")
    }
}
