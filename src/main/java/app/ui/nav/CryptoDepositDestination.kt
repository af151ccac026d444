/*
 * Composes the crypto deposit route. It builds the view model and screen holder once through the
 * module's factory. On every composition it wires the holder's notifier to the host's coroutine
 * scope and snackbar state and its navigation to the nav controller, then draws
 * CryptoDepositScreen.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import appstate.AppNavContext
import cryptodepositmapper.CryptoDepositNotificationToUiMapper
import cryptodepositui.CryptoDepositScreen
import modules.CryptoDepositViewModel
import timber.log.Timber

internal class CryptoDepositDestination(
    private val navController: NavHostController,
    private val stateHolder: AppNavContext
) {
    /**
     * AppNavHost calls this as CryptoDepositDestination(controller, navContext)(this, it) from the
     * route's content.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // Remembered so recompositions reuse one factory and view model instead of building new
        // ones.
        val factory = remember {
            // cryptoDepositFactory pairs the view model with a
            // CryptoDepositNotificationToUiMapper, which is what lets the cast of notifier below
            // succeed.
            stateHolder.appComponent.cryptoDepositFactory(CryptoDepositViewModel())
        }
        // Created once per composition, so the state and its mapper survive recomposition.
        val stateWithActions = remember { factory.create() }
        // Give the mapper the host's scope and snackbar so it can show notifications
        val uiMapper = stateWithActions.notifier as CryptoDepositNotificationToUiMapper
        // Not inside remember, so the log and these assignments repeat on every recomposition,
        // always before the screen reads them.
        Timber.tag("CryptoDepositNotificationToUiMapper").d("setScopeAndState")
        uiMapper.coroutineScope = stateHolder.coroutineScope
        uiMapper.snackBarHostState = stateHolder.snackBarHostState
        // The holder's navigate and navigateUp go through this controller. Assigning it on every
        // composition keeps them on the controller that is current.
        stateWithActions.navigation.navController = navController

        CryptoDepositScreen(stateWithActions)
    }
}
