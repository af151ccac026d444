/*
 * Shows the create-wallet screen for a navigation entry and wires its state to app-wide services.
 * A factory built from a new view model, and the state it creates, are each kept with remember so
 * recomposition reuses them. Each composition then gives the notifier mapper the shared coroutine
 * scope and snackbar host, and gives the navigation holder the controller, before drawing the
 * screen.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import appstate.AppNavContext
import createwalletmapper.CreateWalletNotificationToUiMapper
import createwalletui.CreateWalletScreen
import modules.CreateWalletViewModel
import timber.log.Timber

internal class CreateWalletDestination(
    private val navController: NavHostController,
    private val stateHolder: AppNavContext
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        val factory = remember {
            stateHolder.appComponent.createWalletFactory(CreateWalletViewModel())
        }
        // With no keys, create runs only once while this entry stays composed.
        val stateWithActions = remember { factory.create() }
        // Give the mapper the host's scope and snackbar so it can show notifications
        val uiMapper = stateWithActions.notifier as CreateWalletNotificationToUiMapper
        Timber.tag("CreateWalletNotificationToUiMapper").d("setScopeAndState")
        uiMapper.coroutineScope = stateHolder.coroutineScope
        uiMapper.snackBarHostState = stateHolder.snackBarHostState
        stateWithActions.navigation.navController = navController

        CreateWalletScreen(stateWithActions)
    }
}
