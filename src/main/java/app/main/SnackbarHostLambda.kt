/*
 * Hosts snackbars for the given state and draws each one through MainSnackbarLambda instead of the
 * default snackbar.
 */
package app.main

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class SnackbarHostLambda(private val snackbarHostState: SnackbarHostState) {
    @Composable
    operator fun invoke() =
        SnackbarHost(snackbarHostState, snackbar = { MainSnackbarLambda(it) })
}
