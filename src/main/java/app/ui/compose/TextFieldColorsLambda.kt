package app.ui.compose

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors2

/**
 * Lambda building the TextField colors from the app theme colors.
 */
internal object TextFieldColorsLambda {
    /**
     * Colors are read from AppColors2 each time the lambda runs, not once when the object is
     * created. All container and indicator colors are transparent, so the field draws no fill or
     * underline in any state. Disabled parts use the content color at 38% alpha. Unfocused label
     * and supporting text use 80% alpha. Every error slot uses the theme error color.
     */
    val instance: @Composable () -> TextFieldColors = {
        TextFieldDefaults.colors(
            focusedTextColor = AppColors2.colors.textPrimary.value,
            unfocusedTextColor = AppColors2.colors.textPrimary.value,
            disabledTextColor = AppColors2.colors.content.value.copy(alpha = 0.38f),
            errorTextColor = AppColors2.colors.error.value,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = AppColors2.colors.textPrimary.value,
            errorCursorColor = AppColors2.colors.error.value,
            selectionColors = null,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            focusedLabelColor = AppColors2.colors.textPrimary.value,
            unfocusedLabelColor = AppColors2.colors.textPrimary.value.copy(alpha = 0.8f),
            disabledLabelColor = AppColors2.colors.content.value.copy(alpha = 0.38f),
            errorLabelColor = AppColors2.colors.error.value,
            focusedPlaceholderColor = AppColors2.colors.textPrimary.value,
            unfocusedPlaceholderColor = AppColors2.colors.textPrimary.value,
            disabledPlaceholderColor = AppColors2.colors.content.value.copy(alpha = 0.38f),
            errorPlaceholderColor = AppColors2.colors.error.value,
            focusedSupportingTextColor = AppColors2.colors.textPrimary.value,
            unfocusedSupportingTextColor = AppColors2.colors.textPrimary.value.copy(alpha = 0.8f),
            disabledSupportingTextColor = AppColors2.colors.content.value.copy(alpha = 0.38f),
            errorSupportingTextColor = AppColors2.colors.error.value,
        )
    }
}
