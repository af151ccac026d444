/*
 * Lays out the scaffold body as a full-size column in the theme's background color. The column
 * holds a back button that finishes the activity, followed by the app's navigation host. The host
 * is built only while an active activity component exists. It gets a navigation context that
 * combines the activity's view model, the caller's coroutine scope and the shared snackbar state,
 * plus a URI opener that launches themed custom tabs.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.nav.AppNavHost
import app.ui.nav.NavBackButton
import activityscope.ActiveActivityHolder
import app.di.ViewModelFactoryModule
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import appstate.AppNavContext
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors
import app.ui.theme.AppThemeLocal

internal class ScaffoldContentLambda(
    private val activity: MainSDKActivity,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val startRoute: String,
    private val uiState: State<AppColors>
) {

    @Composable
    operator fun invoke(values: PaddingValues) {
        // Colors for the layout come from the composition local, not from uiState. uiState is only
        // passed on to the URI opener.
        val c = AppThemeLocal.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(c.background.value)
                .padding(values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavBackButton(FinishActivityLambda(activity))

            // Navigation is only shown while an active component is set
            ActiveActivityHolder.activeActivityComponent?.let { appComponent ->
                AppNavHost(
                    AppNavContext(
                        stateHolder = activity.mainViewModel,
                        appComponent = appComponent as ViewModelFactoryModule,
                        coroutineScope = scope,
                        snackBarHostState = snackbarHostState
                    ),
                    modifier = Modifier.fillMaxSize(),
                    null,
                    startRoute = startRoute,
                    onOpenUri = OpenUriLambda(activity, uiState)
                )
            }
        }
    }
}
