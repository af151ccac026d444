/*
 * Hosts the main screen inside a navigation graph entry. The factory and its state object are
 * remembered, so recomposition keeps them. The host's coroutine scope, snackbar host state and
 * controller are assigned to that object each time this composes, ahead of drawing the screen.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import appstate.AppNavContext
import mainmapper.MainNotificationToUiMapper
import mainui.MainScreen
import modules.MainViewModel
import timber.log.Timber

internal class MainDestination(
    private val navController: NavHostController,
    private val stateHolder: AppNavContext
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        val factory = remember {
            stateHolder.appComponent.mainFactory(MainViewModel())
        }
        val stateWithActions = remember { factory.create() }
        // Give the mapper the host's scope and snackbar so it can show notifications
        val uiMapper = stateWithActions.notifier as MainNotificationToUiMapper
        Timber.tag("MainNotificationToUiMapper").d("setScopeAndState")
        uiMapper.coroutineScope = stateHolder.coroutineScope
        uiMapper.snackBarHostState = stateHolder.snackBarHostState
        // Lets the screen's navigation actions reach the same controller the host uses.
        stateWithActions.navigation.navController = navController

        MainScreen(stateWithActions)
    }
}
