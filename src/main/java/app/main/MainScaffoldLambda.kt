/*
 * Builds the screen's Material 3 scaffold, with a snackbar host for the shared state in its
 * snackbar slot and a body drawn by ScaffoldContentLambda.
 */
package app.main

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors

internal class MainScaffoldLambda(
    private val snackbarHostState: SnackbarHostState,
    private val activity: MainSDKActivity,
    private val scope: CoroutineScope,
    private val startRoute: String,
    private val uiState: State<AppColors>
) {

    @Composable
    operator fun invoke() =
        Scaffold(
            snackbarHost = {
                SnackbarHostLambda(snackbarHostState).invoke()
            },
            content = {
                ScaffoldContentLambda(activity, scope, snackbarHostState, startRoute, uiState).invoke(it)
            }
        )
}
