/*
 * Draws the FAQ screen for a navigation entry. Its factory and created state are remembered
 * without keys, so each is built once while this entry stays composed. The mapper and navigation
 * wiring below is redone on every recomposition before the screen is drawn.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import appstate.AppNavContext
import faqmapper.FaqNotificationToUiMapper
import faqui.FaqScreen
import modules.FaqViewModel
import timber.log.Timber

internal class FaqDestination(
    private val navController: NavHostController,
    private val stateHolder: AppNavContext
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        val factory = remember {
            stateHolder.appComponent.faqFactory(FaqViewModel())
        }
        val stateWithActions = remember { factory.create() }
        // Give the mapper the host's scope and snackbar so it can show notifications
        val uiMapper = stateWithActions.notifier as FaqNotificationToUiMapper
        Timber.tag("FaqNotificationToUiMapper").d("setScopeAndState")
        uiMapper.coroutineScope = stateHolder.coroutineScope
        uiMapper.snackBarHostState = stateHolder.snackBarHostState
        stateWithActions.navigation.navController = navController

        FaqScreen(stateWithActions)
    }
}
