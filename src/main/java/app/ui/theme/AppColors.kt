/*
 * Holds the palette as Compose state and maps it onto the roles components use. A palette reaches
 * the UI through AppThemeLocal. ComponentTheme.colors reads the current palette during
 * composition, so it works only inside a composable under a provider. Shapes do not depend on the
 * palette.
 */
package app.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The SDK's palette.
 */
class AppColors(
    primary: Color,
    secondary: Color,
    background: Color,
    surface: Color,
    text: Color,
    secondaryText: Color,
    accent: Color,
    error: Color
) {
    /**
     * Each colour is typed as State, so callers read it through value and this class offers them
     * no setter.
     */
    val primary: State<Color> = mutableStateOf(primary)
    val secondary: State<Color> = mutableStateOf(secondary)
    val background: State<Color> = mutableStateOf(background)
    val surface: State<Color> = mutableStateOf(surface)
    val text: State<Color> = mutableStateOf(text)
    val secondaryText: State<Color> = mutableStateOf(secondaryText)
    val accent: State<Color> = mutableStateOf(accent)
    val error: State<Color> = mutableStateOf(error)
}

/**
 * Reading this where no palette is provided throws IllegalStateException, because the default
 * factory calls error.
 */
val AppThemeLocal = staticCompositionLocalOf<AppColors> { error("No AppTheme") }

/**
 * The colours and shapes of components, taken from the current palette.
 */
object ComponentTheme {
    class Colors(
        val buttonBackground: State<Color>,
        val content: State<Color>,
        val textPrimary: State<Color>,
        val error: State<Color>
    )

    class Shapes(val round: Shape)

    val colors: Colors
        /**
         * Builds a new Colors on every read: button background is primary, content is
         * secondaryText and textPrimary is text. The State objects themselves are shared, so their
         * values stay those of the palette.
         */
        @Composable get() = AppThemeLocal.current.run { Colors(primary, secondaryText, text, error) }

    val shapes = Shapes(CircleShape)
}
