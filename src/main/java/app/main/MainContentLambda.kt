/*
 * Builds the root Compose content for the activity. It collects the main view model's view state
 * and first-launch flag, picks the start route, and passes the state, one shared coroutine scope
 * and a snackbar host state to MainScaffoldLambda inside AppTheme. Invoking an instance renders
 * the content.
 */
package app.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppTheme
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity

internal class MainContentLambda(
    private val activity: MainSDKActivity
) {
    @Composable
    operator fun invoke() {
        val viewState = activity.mainViewModel.viewState.collectAsStateWithLifecycle()
        val isFirstLaunch = activity.mainViewModel.firstLaunch.collectAsStateWithLifecycle().value
        // A first launch starts navigation on the welcome screen, and every later launch starts on
        // main.
        val initialRoute = if (isFirstLaunch) {
            "welcomeScreen"
        } else {
            "main"
        }
        val scope = rememberCoroutineScope()
        // remember keeps the same SnackbarHostState across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }
        AppTheme(
            viewState.value,
            null,
            null,
            content = {
                MainScaffoldLambda(
                    snackbarHostState = snackbarHostState,
                    uiState = viewState,
                    activity = activity,
                    startRoute = initialRoute,
                    scope = scope,
                )()
            },
        )
        // Keyed on Unit, so the effect is set up once when this content enters composition; it
        // receives the same scope given to the scaffold.
        DisposableEffect(Unit, effect = ScopeDisposableEffect(scope))
    }
}
