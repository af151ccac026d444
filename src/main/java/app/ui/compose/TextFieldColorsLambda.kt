package app.ui.compose

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.ComponentTheme

/**
 * Lambda building the TextField colors from the app theme colors.
 */
internal object TextFieldColorsLambda {
    /**
     * Colors are read from ComponentTheme each time the lambda runs, not once when the object is
     * created. All container and indicator colors are transparent, so the field draws no fill or
     * underline in any state. Disabled parts use the content color at 38% alpha. Unfocused label
     * and supporting text use 80% alpha. Every error slot uses the theme error color.
     */
    val instance: @Composable () -> TextFieldColors = {
        TextFieldDefaults.colors(
            focusedTextColor = ComponentTheme.colors.textPrimary.value,
            unfocusedTextColor = ComponentTheme.colors.textPrimary.value,
            disabledTextColor = ComponentTheme.colors.content.value.copy(alpha = 0.38f),
            errorTextColor = ComponentTheme.colors.error.value,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = ComponentTheme.colors.textPrimary.value,
            errorCursorColor = ComponentTheme.colors.error.value,
            selectionColors = null,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            focusedLabelColor = ComponentTheme.colors.textPrimary.value,
            unfocusedLabelColor = ComponentTheme.colors.textPrimary.value.copy(alpha = 0.8f),
            disabledLabelColor = ComponentTheme.colors.content.value.copy(alpha = 0.38f),
            errorLabelColor = ComponentTheme.colors.error.value,
            focusedPlaceholderColor = ComponentTheme.colors.textPrimary.value,
            unfocusedPlaceholderColor = ComponentTheme.colors.textPrimary.value,
            disabledPlaceholderColor = ComponentTheme.colors.content.value.copy(alpha = 0.38f),
            errorPlaceholderColor = ComponentTheme.colors.error.value,
            focusedSupportingTextColor = ComponentTheme.colors.textPrimary.value,
            unfocusedSupportingTextColor = ComponentTheme.colors.textPrimary.value.copy(alpha = 0.8f),
            disabledSupportingTextColor = ComponentTheme.colors.content.value.copy(alpha = 0.38f),
            errorSupportingTextColor = ComponentTheme.colors.error.value,
        )
    }
}
