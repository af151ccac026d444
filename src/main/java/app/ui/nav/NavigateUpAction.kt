/*
 * Wraps the controller's navigate-up call as a no-argument function object.
 */
package app.ui.nav

import androidx.navigation.NavHostController

internal class NavigateUpAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
