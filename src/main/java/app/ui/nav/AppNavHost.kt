/*
 * Hosts the SDK's navigation graph, starting at startRoute. Each route builds its screen's
 * dependencies from navContext.appComponent. Screens that use the module's factories go through
 * Destination classes, while the welcome and mission routes are built inline, and remember keeps
 * one set per back-stack entry across recompositions. Any screen that opens a link through
 * LocalUriHandler reaches onOpenUri, not the platform's handler.
 */
package app.ui.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.mission.ui.AllMissionsScreen
import app.mission.ui.MissionDetailsScreen
import app.welcome.WelcomeScreen
import appstate.AppNavContext

/**
 * The SDK's screens, starting at [startRoute]. Links open through [onOpenUri].
 */
@Composable
fun AppNavHost(
    navContext: AppNavContext,
    modifier: Modifier,
    navController: NavHostController?,
    startRoute: String,
    onOpenUri: (String) -> Unit
) {
    // A controller passed in by the caller lets outside code drive this same graph. Otherwise a
    // controller is remembered here.
    val controller = navController ?: rememberNavController()
    val component = navContext.appComponent
    // Keyed on onOpenUri, so a new callback gets a new handler, while an unchanged one keeps the
    // same object across recompositions.
    val uriHandler = remember(onOpenUri) {
        object : UriHandler {
            override fun openUri(uri: String) = onOpenUri(uri)
        }
    }
    CompositionLocalProvider(LocalUriHandler provides uriHandler) {
        NavHost(controller, startDestination = startRoute, modifier = modifier) {
            composable("welcomeScreen") {
                val viewModel = remember { component.welcomeViewModel() }
                WelcomeScreen(viewModel.getInitialViewState()) {
                    // Records the first visit through the executor, then goes to main and pops
                    // welcomeScreen inclusive, so going back from main doesn't return to welcome.
                    component.useCaseExecutor.execute(component.setFirstVisitUseCase, Unit)
                    controller.navigate("main") { popUpTo("welcomeScreen") { inclusive = true } }
                }
            }
            composable("main") { MainDestination(controller, navContext)(this, it) }
            composable("faq") { FaqDestination(controller, navContext)(this, it) }
            composable("inviteFriend") { InviteFriendDestination(controller, navContext)(this, it) }
            composable("createWallet") { CreateWalletDestination(controller, navContext)(this, it) }
            composable("cryptoDeposit") { CryptoDepositDestination(controller, navContext)(this, it) }
            // The route needs a transferIn path segment, and its argument is configured by
            // BoolNavArgumentBuilder.
            composable("transfer/{transferIn}", listOf(navArgument("transferIn", BoolNavArgumentBuilder))) {
                TransferDestination(controller, navContext)(this, it)
            }
            composable("navigateUp") { NavigateUpScreen(controller)(this, it) }
            composable("allMissions") {
                val dependencies = remember { component.allMissionsDependencies() }
                // These lateinit fields are set outside remember on every recomposition. They
                // always point at the current controller, scope and snackbar state before
                // AllMissionsScreen reads them.
                dependencies.destinationToUiMapper.navController = controller
                dependencies.notificationToUiMapper.coroutineScope = navContext.coroutineScope
                dependencies.notificationToUiMapper.snackBarHostState = navContext.snackBarHostState
                AllMissionsScreen(dependencies)
            }
            composable("missionDetails/{missionId}") {
                val dependencies = remember { component.missionDetailsDependencies() }
                dependencies.destinationToUiMapper.navController = controller
                // A missing missionId becomes the empty string, and that is what the details view
                // model loads.
                MissionDetailsScreen(dependencies, it.arguments?.getString("missionId").orEmpty())
            }
        }
    }
}
