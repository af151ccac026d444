/*
 * Opens the main screen for seeded users through SdkTest.open and checks what each one sees and
 * what gets stored. It also checks that Refresh brings a new balance and that a refused token ends
 * in a snackbar.
 */
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import datastore.UserPreferencesDataStore
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.SdkTest

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : SdkTest() {
    /**
     * A text counts as shown when any node carries it, so duplicates don't fail the check.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsEachUsersDataAndTheWaysTheirFeaturesAllow() {
        open("tok-alice").use {
            waitFor("1250.50 TKN")
            listOf("Daily login", "+50 TKN · Dec 31, 2030 · 30%", "Free spin · 10 TKN", "90 days", "Deposit", "Transfer in",
                "Transfer out", "Invite a friend", "FAQ", "All missions (4)").forEach { assertEquals(it, true, shown(it)) }
            assertFalse(shown("Create wallet"))
            // The main screen is expected to have stored alice's three rewards locally.
            val stored = component().database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM reward")
            assertEquals(3, stored.apply { moveToFirst() }.getInt(0))
            // Showing main is expected to tell the server the new-friends notice was seen.
            waitUntil { !server.user("tok-alice").hasNewFriendsJoinedByReferral }
            val features = runBlocking { UserPreferencesDataStore(context).featureSetFlow.first() }
            assertEquals(setOf("WEB3", "DEPOSIT", "CRYPTO_IN_OUT"), features)
        }
        server.user("tok-bob").features["WEB3"] = true
        runBlocking { preferences.edit { it.clear() } } // another user on this device
        // Bob has WEB3 but no wallet, so he gets Create wallet instead of the deposit and transfer
        // entries.
        open("tok-bob").use {
            waitFor("80 GEM")
            waitFor("Create wallet")
            assertFalse(shown("Deposit") || shown("Transfer in"))
        }
    }

    @Test
    fun refreshShowsTheNewBalance() {
        open("tok-alice").use {
            waitFor("1250.50 TKN")
            server.user("tok-alice").web3Balance = BigDecimal("410.5")
            click("Refresh")
            waitFor("410.5 TKN")
        }
    }

    @Test
    fun aRefusedTokenShowsTheErrorAsASnackbar() {
        open("tok-nobody").use { waitFor("App check failed") }
    }
}
