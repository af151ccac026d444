/*
 * Sends navigation through a NavHostController. The controller must be assigned before navigate or
 * navigateUp runs, or the lateinit read throws UninitializedPropertyAccessException.
 */
package app.destination

import androidx.navigation.NavHostController

/**
 * Where a screen's navigation goes; the controller is set by the destination.
 */
open class DestinationToUiMapper {
    lateinit var navController: NavHostController

    fun navigate(route: String) = navController.navigate(route)

    fun navigateUp() = navController.navigateUp()
}

class MissionDestinationToUiMapper : DestinationToUiMapper()
