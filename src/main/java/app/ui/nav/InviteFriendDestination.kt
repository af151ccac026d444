/*
 * Composes the invite-friend screen for a navigation entry. It gets a factory from the app
 * component using a new view model, then asks it once for a state-and-actions object. That
 * object's notifier is pointed at the host's coroutine scope and snackbar host, and its navigation
 * at the controller. Only after that wiring is the screen drawn with the object.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import appstate.AppNavContext
import invitefriendmapper.InviteFriendNotificationToUiMapper
import invitefriendui.InviteFriendScreen
import modules.InviteFriendViewModel
import timber.log.Timber

internal class InviteFriendDestination(
    private val navController: NavHostController,
    private val stateHolder: AppNavContext
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        val factory = remember {
            stateHolder.appComponent.inviteFriendFactory(InviteFriendViewModel())
        }
        val stateWithActions = remember { factory.create() }
        // Give the mapper the host's scope and snackbar so it can show notifications
        val uiMapper = stateWithActions.notifier as InviteFriendNotificationToUiMapper
        Timber.tag("InviteFriendNotificationToUiMapper").d("setScopeAndState")
        // Reassigned on each recomposition, with the same host values each time.
        uiMapper.coroutineScope = stateHolder.coroutineScope
        uiMapper.snackBarHostState = stateHolder.snackBarHostState
        stateWithActions.navigation.navController = navController

        InviteFriendScreen(stateWithActions)
    }
}
