/*
 * Drives the main screen's colours, first-launch flag and system-bar style from three use cases
 * started once in init. Each success callback launches a coroutine that emits into a private
 * MutableStateFlow, which is exposed read-only as a StateFlow. Both theme reads take the same
 * path: the background hex picks dark or light bars and sets Enabl3.isDarkTheme, then the result
 * is mapped to AppColors and replaces the whole palette. Whichever theme callback emits last
 * leaves its colours in place, and every failure is only logged.
 */
package app.main2

import android.graphics.Color
import androidx.activity.SystemBarStyle
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.architecture.domain.UseCaseExecutor
import io.enabl3.android.enabl3androidsdk.architecture.presentation.viewmodel.BaseViewModel
import io.enabl3.android.enabl3androidsdk.main.presentation.model.MainViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mainscreen.data.GetFirstLaunchUseCase
import mainscreen.data.GetLocalWidgetThemeColorsUseCase
import mainscreen.data.GetWidgetThemeColorsUseCase
import mainscreen.data.RecordFirstLaunchUseCase
import mapper.map
import usecase.SetFirstVisitUseCase
import timber.log.Timber
import app.ui.theme.AppColors
import theme.DefaultAccentColor
import theme.DefaultBackgroundColor
import theme.DefaultErrorColor
import theme.DefaultPrimaryColor
import theme.DefaultSecondaryColor
import theme.DefaultSecondaryTextColor
import theme.DefaultSurfaceColor
import theme.DefaultTextColor

class MainViewModel(
    getLocalWidgetThemeColorsUseCase: GetLocalWidgetThemeColorsUseCase,
    getWidgetThemeColorsUseCase: GetWidgetThemeColorsUseCase,
    getFirstLaunchUseCase: GetFirstLaunchUseCase,
    setFirstVisitUseCase: SetFirstVisitUseCase,
    private val recordFirstLaunchUseCase: RecordFirstLaunchUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel(useCaseExecutor) {

    /**
     * Starts with the default palette so collectors have colours before any use case answers; each
     * theme success overwrites it.
     */
    private val mutableViewState = MutableStateFlow(
        AppColors(
            DefaultPrimaryColor,
            DefaultSecondaryColor,
            DefaultBackgroundColor,
            DefaultSurfaceColor,
            DefaultTextColor,
            DefaultSecondaryTextColor,
            DefaultAccentColor,
            DefaultErrorColor
        )
    )

    val viewState: StateFlow<AppColors> = mutableViewState

    /**
     * False until the first-launch read succeeds; stays false if it fails.
     */
    private val mutableFirstLaunch = MutableStateFlow(false)

    val firstLaunch: StateFlow<Boolean> = mutableFirstLaunch

    /**
     * Light transparent bars until a background colour decides otherwise.
     */
    private val mutableSystemBarStyle = MutableStateFlow(
        SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
    )

    val systemBarStyle: StateFlow<SystemBarStyle> = mutableSystemBarStyle

    init {
        Timber.tag("MainViewModel").d("init")

        // Results come back through the onSuccess and onError callbacks, not as return values, so
        // init does not wait for any of them.
        getFirstLaunchUseCase.invoke(
            onSuccess = { firstLaunch ->
                Timber.tag("MainViewModel").d("getFirstLaunch result: $firstLaunch")
                launch {
                    // The flag is emitted first, and the launch is recorded only when it is true,
                    // so a false result skips the record call entirely.
                    mutableFirstLaunch.emit(firstLaunch)
                    if (firstLaunch) {
                        recordFirstLaunchUseCase.invoke(
                            onSuccess = RecordFirstLaunchResultLogger,
                            onError = RecordFirstLaunchErrorLogger
                        )
                    }
                }
            },
            onError = FirstLaunchErrorLogger
        )

        getLocalWidgetThemeColorsUseCase.invoke(
            onSuccess = { result ->
                Timber.tag("MainViewModel").d("getLocalWidgetThemeColors result: $result")
                launch {
                    // The bar style is settled from the background before the new palette is
                    // emitted.
                    applyHexColorTheme(result.backgroundColor)
                    val mappedAppColors = result.map()
                    Timber.tag("MainViewModel").d("mappedAppColors: $mappedAppColors")
                    mutableViewState.emit(mappedAppColors)
                }
            },
            onError = LocalThemeErrorLogger
        )

        // Handled exactly like the local theme; if both succeed, the later emission replaces the
        // earlier palette and bar style.
        getWidgetThemeColorsUseCase.invoke(
            onSuccess = { result ->
                Timber.tag("MainViewModel").d("getWidgetThemeColors result: $result")
                launch {
                    applyHexColorTheme(result.backgroundColor)
                    val mappedAppColors = result.map()
                    Timber.tag("MainViewModel").d("mappedAppColors: $mappedAppColors")
                    mutableViewState.emit(mappedAppColors)
                }
            },
            onError = WidgetThemeErrorLogger
        )
    }

    // Picks the bar style from the colour's perceived brightness; an unparseable colour counts as dark.
    private suspend fun applyHexColorTheme(hexColor: String) {
        // A leading # is optional, so "#336699" and "336699" yield the same digits.
        val cleanHex = if (hexColor.startsWith("#")) hexColor.substring(1) else hexColor

        val isDarkTheme = try {
            // Reads the first six hex digits as RRGGBB and ignores any after them; fewer than six,
            // or a non-hex digit, throws into the catch. Example: 336699 gives 0.299·51 +
            // 0.587·102 + 0.114·153 ≈ 92.6, below 128, so dark bars.
            val r = cleanHex.substring(0, 2).toInt(16)
            val g = cleanHex.substring(2, 4).toInt(16)
            val b = cleanHex.substring(4, 6).toInt(16)
            (0.299 * r + 0.587 * g + 0.114 * b) < 128
        } catch (e: Exception) {
            true
        }

        // Sets the SDK-wide flag alongside the local bar style, so the dark or light choice is
        // visible outside this view model.
        Enabl3.isDarkTheme = isDarkTheme
        if (isDarkTheme) {
            mutableSystemBarStyle.emit(SystemBarStyle.dark(Color.TRANSPARENT))
        } else {
            mutableSystemBarStyle.emit(SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        }
    }

    /**
     * Loading is returned as the base class's initial state; no code in this class sets another
     * MainViewState.
     */
    override fun getInitialViewState(): MainViewState = MainViewState.Loading
}
