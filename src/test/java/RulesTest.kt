/*
 * Checks single rules away from the screens. These are how handleApi sorts each kind of Retrofit
 * answer, how the widget theme mapper picks colours, and how the background's brightness sets
 * Enabl3.isDarkTheme. They also cover how mission text and percents are formatted, and what the
 * user repository returns when the server refuses the token.
 */
import androidx.datastore.preferences.core.edit
import app.mission.mapper.MissionProgressMapper
import app.mission.mapper.MissionUiMapper
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.common.domain.model.CommissionsDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.UserInfoDomainModel
import io.enabl3.android.enabl3androidsdk.datasource.model.NetworkResult
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import io.enabl3.android.enabl3androidsdk.datasource.model.response.WidgetThemeColorDataSourceModel
import io.enabl3.android.enabl3androidsdk.datasource.model.response.WidgetThemeDataSourceModel
import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionDomainModel
import io.enabl3.android.enabl3androidsdk.missions.ui.model.MissionUiModel
import java.io.IOException
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Response
import support.SdkTest
import widgettheme.WidgetThemeMapper

@RunWith(RobolectricTestRunner::class)
class RulesTest : SdkTest() {
    /**
     * Builds a Retrofit Call whose every method, execute included, returns the given answer or
     * throws what it throws, so handleApi can be fed any response without a server.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(answer: () -> Response<T>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> answer() } as Call<T>

    @Test
    fun handleApiSortsEveryAnswer() {
        assertEquals(NetworkResult.Success("ok"), handleApi { call { Response.success("ok") } })
        // A 204 with a null body is told apart from a Success.
        assertTrue(handleApi { call { Response.success<String>(204, null) } } is NetworkResult.SuccessWithoutBody)
        // An error body with a message field becomes an Error carrying that message; 409 with {}
        // has none, so its message is null.
        val refused = handleApi { call { Response.error<String>(400, """{"message":"Bad amount"}""".toResponseBody()) } }
        assertEquals(NetworkResult.Error<String>(400, "Bad amount"), refused)
        assertEquals(NetworkResult.Error<String>(409, null), handleApi { call { Response.error<String>(409, "{}".toResponseBody()) } })
        // A body that isn't JSON ends as an Exception rather than an Error, just as a thrown
        // IOException does.
        assertTrue(handleApi { call { Response.error<String>(502, "<html>".toResponseBody()) } } is NetworkResult.Exception)
        assertTrue(handleApi<String> { call { throw IOException("offline") } } is NetworkResult.Exception)
    }

    @Test
    fun widgetThemeNeedsEveryTypeAndTakesTheFirstOfTwins() {
        // Type number i gets colour #00000i, so #000003 belongs to the fourth type,
        // theme-background-color.
        val types = listOf(
            "main-color", "text-color", "text-color-button", "theme-background-color",
            "theme-block-background-color", "theme-block-inner-background-color"
        ).mapIndexed { i, type -> WidgetThemeColorDataSourceModel(type, "#00000$i") }
        // A second main-color entry comes after the first; the first wins, giving #000000.
        val twin = WidgetThemeColorDataSourceModel("main-color", "#FFFFFF")
        val colors = WidgetThemeMapper.toAppColors(WidgetThemeDataSourceModel(types + twin))
        assertEquals("#000000", colors.mainColor)
        assertEquals("#000003", colors.backgroundColor)
        // Dropping main-color leaves a required type missing, and the mapper throws
        // NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) {
            WidgetThemeMapper.toAppColors(WidgetThemeDataSourceModel(types.drop(1)))
        }
    }

    @Test
    fun barsFollowTheBackgroundsBrightness() {
        Enabl3.apiKey = "Bearer tok-alice"
        // Channels 0x81 (129) and 0x7F (127) sit either side of the threshold the test expects, so
        // the first is light and the second dark; #80FF is expected to come out dark.
        for ((background, dark) in listOf("#818181" to false, "#7F7F7F" to true, "#80FF" to true)) {
            // Preferences are cleared each round so the theme is fetched fresh, not read from the
            // earlier round's store.
            runBlocking { preferences.edit { it.clear() } }
            server.user("tok-alice").theme["theme-background-color"] = background
            // Starting from the opposite value makes the wait prove the view model set it.
            Enabl3.isDarkTheme = !dark
            component().mainViewModel()
            waitUntil { Enabl3.isDarkTheme == dark }
        }
    }

    @Test
    fun missionUiMapperFillsNullsAndTruncatesPercents() {
        Enabl3.tokenName = "TKN"
        val mapper = MissionUiMapper(context.resources, MissionProgressMapper())
        // Null due date, progress, image and items map to empty text, Unlimited time, zero
        // progress and 0%.
        val bare = MissionDomainModel("m", "Bare", null, null, BigDecimal("5"), false, null, null, null)
        val expected = MissionUiModel("m", "Bare", "", "Unlimited time", "+5 TKN", false, emptyList(), 0, "", BigDecimal(0), "0%")
        assertEquals(expected, mapper.toUiModel(bare))
        // Percents are truncated, not rounded: 0.456 gives 45% and 0.999 gives 99% rather than
        // 100%.
        assertEquals("45%", MissionUiMapper.formatPercent(BigDecimal("0.456")))
        assertEquals("99%", MissionUiMapper.formatPercent(BigDecimal("0.999")))
        // 0.53 checks that exact values aren't pulled down by the truncation.
        assertEquals("53%", MissionUiMapper.formatPercent(BigDecimal("0.53")))
        // Completion text uses the full value, so ONE reads 100% completed.
        val done = mapper.toCompletedUiModel(bare.copy(totalProgressPercent = BigDecimal.ONE))
        assertEquals("100% completed", done.percentCompletedText)
    }

    @Test
    fun repositoryFallsBackWhenTheServerRefuses() = runBlocking<Unit> {
        // Every call below gets a 401. Each is expected to fall back in its own way: to zero, to
        // an Error with the server's message, or to an exception.
        Enabl3.apiKey = "Bearer tok-nobody"
        val repository = component().userRepository
        assertEquals(BigDecimal.ZERO, repository.getSelectedBalance())
        assertEquals("Unknown token", (repository.getCommissions() as CommissionsDomainModel.Error).exception.message)
        assertEquals("Unknown token", (repository.getUserInfo() as UserInfoDomainModel.Error).exception.message)
        assertTrue(repository.getUserFeatures() is GetUserFeaturesDomainModel.Error)
        // No theme was stored in the cleared preferences, so there is nothing to fall back to.
        assertThrows(NoSuchElementException::class.java) { runBlocking { repository.getWidgetThemeColors() } }
    }
}
