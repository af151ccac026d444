/*
 * Wraps content in a Material 3 dark colour scheme built from the app palette. It also provides
 * the palette itself through AppThemeLocal, so components can read colours, such as accent, that
 * have no slot in the scheme.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.theme.AppColors
import app.ui.theme.AppThemeLocal

@Composable
fun AppTheme(
    colors: AppColors,
    typography: Typography?,
    shapes: Shapes?,
    content: @Composable () -> Unit
) {
    // The scheme uses one text colour on both background and surface, and secondaryText on
    // primary.
    val scheme = darkColorScheme(
        primary = colors.primary.value,
        onPrimary = colors.secondaryText.value,
        secondary = colors.secondary.value,
        background = colors.background.value,
        onBackground = colors.text.value,
        surface = colors.surface.value,
        onSurface = colors.text.value,
        error = colors.error.value
    )
    CompositionLocalProvider(AppThemeLocal provides colors) {
        // A null typography or shapes falls back to the enclosing MaterialTheme's values, which
        // are Material's defaults if no theme is set above.
        MaterialTheme(scheme, shapes ?: MaterialTheme.shapes, typography ?: MaterialTheme.typography, content)
    }
}
