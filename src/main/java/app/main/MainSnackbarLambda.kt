/*
 * Draws each snackbar as a SnackbarMessage built from its message text alone, so any action label
 * is dropped.
 */
package app.main

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.ui.compose.SnackbarMessage

internal object MainSnackbarLambda {
    @Composable
    operator fun invoke(data: SnackbarData) =
        SnackbarMessage(data.visuals.message)
}
