/*
 * Opens a URI string in a custom tab whose colors are read from the current theme state each time
 * it is called.
 */
package app.main

import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import app.customtabs.CustomTabLauncher
import app.customtabs.CustomTabOptions
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import app.ui.theme.AppColors

internal class OpenUriLambda(
    private val activity: MainSDKActivity,
    private val uiState: State<AppColors>
) : (String) -> Unit {

    override fun invoke(uri: String) {
        val parsed = Uri.parse(uri)
        val c = uiState.value

        // Each color becomes an ARGB int. Primary fills two positions, and surface is made half
        // transparent before conversion.
        CustomTabLauncher.launch(
            activity,
            parsed,
            CustomTabOptions(),
            c.primary.value.toArgb(),
            c.secondary.value.toArgb(),
            c.primary.value.toArgb(),
            c.surface.value.copy(alpha = 0.5f).toArgb()
        )
    }
}
