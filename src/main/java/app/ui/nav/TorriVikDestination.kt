package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import appstate.AppNavContext
import cryptodepositmapper.TorriVikNotificationToUiMapper
import cryptodepositui.TorriVikScreen
import modules.CryptoDepositViewModel
import timber.log.Timber

internal class TorriVikDestination(
    private val navController: NavHostController,
    private val stateHolder: AppNavContext
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // Remembered so recompositions reuse one factory and view model instead of building new
        // ones.
        val factory = remember {
            stateHolder.appComponent.torriVikFactory(CryptoDepositViewModel())
        }
        // Created once per composition, so the state and its mapper survive recomposition.
        val stateWithActions = remember { factory.create() }
        // Give the mapper the host's scope and snackbar so it can show notifications
        val uiMapper = stateWithActions.notifier as TorriVikNotificationToUiMapper
        // Not inside remember, so the log and these assignments repeat on every recomposition,
        // always before the screen reads them.
        Timber.tag("TorriVikNotificationToUiMapper").d("setScopeAndState")
        uiMapper.coroutineScope = stateHolder.coroutineScope
        uiMapper.snackBarHostState = stateHolder.snackBarHostState
        stateWithActions.navigation.navController = navController

        TorriVikScreen(stateWithActions)
    }
}
