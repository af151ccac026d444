/*
 * Shows the transfer screen for a navigation entry and passes it a direction flag read from the
 * entry's arguments. The flag is read on every composition, while the factory and created state
 * are remembered once. The notifier mapper gets the host's coroutine scope and snackbar host, and
 * the navigation holder gets the controller. Both are set before the screen is drawn with the
 * state and the flag.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import appstate.AppNavContext
import modules.TransferViewModel
import timber.log.Timber
import transfermapper.TransferNotificationToUiMapper
import transferui.TransferScreen

internal class TransferDestination(
    private val navController: NavHostController,
    private val stateHolder: AppNavContext
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // False when the entry has no arguments bundle.
        val isTransferIn = backStack.arguments?.getBoolean("transferIn") ?: false
        val factory = remember {
            stateHolder.appComponent.transferFactory(TransferViewModel())
        }
        // The remembered state does not depend on isTransferIn; only the screen call receives it.
        val stateWithActions = remember { factory.create() }
        // Give the mapper the host's scope and snackbar so it can show notifications
        val uiMapper = stateWithActions.notifier as TransferNotificationToUiMapper
        Timber.tag("TransferNotificationToUiMapper").d("setScopeAndState")
        uiMapper.coroutineScope = stateHolder.coroutineScope
        uiMapper.snackBarHostState = stateHolder.snackBarHostState
        stateWithActions.navigation.navController = navController

        TransferScreen(stateWithActions, isTransferIn)
    }
}
