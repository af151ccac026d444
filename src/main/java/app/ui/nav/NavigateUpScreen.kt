/*
 * Composes a navigation entry that shows only a back button, whose click calls navigateUp on the
 * given controller.
 */
package app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigateupui.NavigateUpButton

internal class NavigateUpScreen(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        // A new action object is built on every composition.
        NavigateUpButton(onNavigateUp = NavigateUpAction(navController))
    }
}
