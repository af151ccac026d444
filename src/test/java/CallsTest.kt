/*
 * Drives the SDK's service calls, user use cases and database directly against the stub backend,
 * without any screen. It checks that the signature and API-key calls read Enabl3.apiKey each time
 * they run. It checks that user use cases keep what they fetched and fall back to it after a
 * refused token. It also checks that a hand-made version 2 database file opens after migration
 * with its rows kept and the new column added.
 */
import android.database.sqlite.SQLiteDatabase
import app.drarera.MoonSignatureCall
import app.drarera.ServiceApiKeyCall
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.MissionEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.RewardEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.response.ApiKeyDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.MissionProgressDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.SignatureDataSourceModel
import java.math.BigDecimal
import java.time.LocalDate
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mainscreen.data.ClearPreferencesUseCase
import mainscreen.data.ClearUserUseCase
import mainscreen.data.GetLocalWidgetThemeColorsUseCase
import mainscreen.data.GetUserBalanceUseCase
import mainscreen.data.GetUserLevelUseCase
import mainscreen.data.Level
import mainscreen.data.RefreshUserUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import support.SdkTest

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class CallsTest : SdkTest() {
    /**
     * Signs the text with HMAC-SHA256 under the seed's signature key, in lowercase hex, giving the
     * value MoonSignatureCall's answer must carry.
     */
    private fun hmac(text: String) = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(server.data.signatureKey.toByteArray(), "HmacSHA256"))
        doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun signatureCallsReadTheKeyWhenCalled() {
        val repository = component().signatureRepository
        val keyCall = ServiceApiKeyCall(repository)
        Enabl3.apiKey = "Bearer tok-alice"
        // Invoking the call object yields a Retrofit Call, hence the unchecked cast; execute runs
        // it synchronously.
        assertEquals(server.data.serviceApiKey, (keyCall() as Call<ApiKeyDataSourceModel>).execute().body()?.apiKey)
        // Two different texts guard against a signature that ignores its input.
        for (text in listOf("order-1", "order-2")) {
            val signature = (MoonSignatureCall(repository, text)() as Call<SignatureDataSourceModel>).execute()
            assertEquals(hmac(text), signature.body()?.signature)
        }
        // keyCall was built while alice's key was set, so the 401 here shows each invocation reads
        // the current key.
        Enabl3.apiKey = "Bearer tok-nobody"
        assertEquals(401, (keyCall() as Call<*>).execute().code())
    }

    @Test
    fun userUseCasesStoreWhatTheyReadBack() = runBlocking {
        Enabl3.apiKey = "Bearer tok-alice"
        val component = component()
        val repository = component.userRepository
        val context = component.coroutineContextProvider
        // Refresh runs first so the later reads can return what it stored: level 3 and referral
        // rewards 25 to 50 for alice.
        RefreshUserUseCase(repository, context).execute(Unit)
        assertEquals(Level(3), GetUserLevelUseCase(repository, context).execute(Unit))
        assertEquals(25 to 50, component.getReferralRewardsUseCase.execute(Unit))
        // Fetching the selected balance is what lets GetUserBalanceUseCase return 1250.50
        // afterwards.
        component.getSelectedBalanceUseCase.execute(Unit)
        assertEquals(BigDecimal("1250.50"), GetUserBalanceUseCase(repository, context).execute(Unit))

        // Fetching the theme stores it. Once the token is switched to a refused one, the same call
        // returns the stored colours instead of failing.
        repository.getWidgetThemeColors()
        val stored = GetLocalWidgetThemeColorsUseCase(component.preferencesDataStore, context).execute(Unit)
        assertEquals("#121212", stored.backgroundColor)
        Enabl3.apiKey = "Bearer tok-nobody"
        assertEquals(stored, repository.getWidgetThemeColors())
        // Clearing the user resets the stored balance to zero and the level to 0.
        ClearUserUseCase(repository, context).execute(Unit)
        assertEquals(BigDecimal.ZERO, GetUserBalanceUseCase(repository, context).execute(Unit))
        assertEquals(Level(0), GetUserLevelUseCase(repository, context).execute(Unit))

        Enabl3.apiKey = "Bearer tok-bob"
        RefreshUserUseCase(repository, context).execute(Unit)
        // With bob's key, the server's first-visit date is expected to read today after these two
        // steps, and the stored level to be 0.
        ClearPreferencesUseCase(repository, context).execute(Unit)
        assertEquals(LocalDate.now().toString(), server.user("tok-bob").firstVisitDate)
        assertEquals(Level(0), GetUserLevelUseCase(repository, context).execute(Unit))
    }

    @Test
    fun aVersion2DatabaseOpensAtVersion4WithItsRewards() {
        // Builds a version 2 file by hand, whose reward table lacks imageUrl, before the database
        // is first opened, so component().database has to migrate it.
        val file = context.getDatabasePath("enabl3.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE reward (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, amount TEXT NOT NULL)")
            it.execSQL("CREATE TABLE userinfo (userId TEXT NOT NULL PRIMARY KEY, operatorToken TEXT NOT NULL)")
            it.execSQL("INSERT INTO reward VALUES ('r1', 'Free spin', '10')")
            it.version = 2
        }
        val database = component().database
        // The old row survives the migration, and the added imageUrl column is null for it.
        database.openHelper.readableDatabase.query("SELECT name, amount, imageUrl FROM reward").use {
            assertTrue(it.moveToFirst())
            assertEquals("Free spin", it.getString(0))
            assertTrue(it.isNull(2))
        }
        // A mission with a nested progress list must come back from the DAO equal to what was
        // inserted.
        val progress = listOf(MissionProgressDataSourceModel("LOGIN", "IN_PROGRESS", 1, 2, true))
        val mission = MissionEntity("m1", null, BigDecimal("5"), "Daily login", true, null, BigDecimal("0.5"), null, progress)
        runBlocking(Dispatchers.IO) {
            database.missionDao().insertAll(listOf(mission))
            assertEquals(mission, database.missionDao().getById("m1"))
            database.rewardDao().insertAll(listOf(RewardEntity("r2", "Chest", BigDecimal("25"), "https://x.test/c.png")))
        }
        // A newly inserted reward keeps its image URL in the migrated table.
        database.openHelper.readableDatabase.query("SELECT imageUrl FROM reward WHERE id = 'r2'").use {
            assertTrue(it.moveToFirst())
            assertEquals("https://x.test/c.png", it.getString(0))
        }
    }
}
