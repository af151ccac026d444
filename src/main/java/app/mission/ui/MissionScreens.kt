/*
 * Two Compose screens: a list of missions and one mission's details. Each runs inside SubScreen
 * with an up action on its controller, starts its load from a LaunchedEffect, and redraws from the
 * view model's StateFlow. Both map missions through the private helper. It treats a null
 * totalProgressPercent as zero and compares it by value with BigDecimal.ONE: 0.5 goes to
 * toUiModel, while 1, 1.00 or 1.2 go to toCompletedUiModel.
 */
package app.mission.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.mission.mapper.MissionUiMapper
import app.screen.dependencies.AllMissionsScreenDependencies
import app.screen.dependencies.MissionDetailsScreenDependencies
import app.ui.compose.MissionItem
import app.ui.compose.SubScreen
import app.ui.compose.TextComponents
import app.ui.nav.NavigateUpAction
import io.enabl3.android.enabl3androidsdk.R
import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionDomainModel
import java.math.BigDecimal

/**
 * A finished mission says so beside its percent.
 */
private fun MissionUiMapper.toScreenModel(mission: MissionDomainModel) =
    if ((mission.totalProgressPercent ?: BigDecimal.ZERO) >= BigDecimal.ONE) toCompletedUiModel(mission) else toUiModel(mission)

@Composable
fun AllMissionsScreen(dependencies: AllMissionsScreenDependencies) = SubScreen(
    stringResource(R.string.missions),
    NavigateUpAction(dependencies.destinationToUiMapper.navController)
) {
    // Keyed on Unit, so the load runs once when the screen enters composition, not on every
    // recomposition. Errors are shown as snackbars by the notification mapper, whose scope and
    // host state must already be set.
    LaunchedEffect(Unit) { dependencies.viewModel.load { dependencies.notificationToUiMapper.show(it.message.toString()) } }
    // The list stays null until the first successful load, so no items show before then. Tapping
    // an item navigates to missionDetails with that mission's id in the route.
    dependencies.viewModel.missions.collectAsState().value?.forEach { mission ->
        MissionItem(dependencies.loadedToUiMapper.toScreenModel(mission)) {
            dependencies.destinationToUiMapper.navigate("missionDetails/${mission.id}")
        }
    }
}

@Composable
fun MissionDetailsScreen(dependencies: MissionDetailsScreenDependencies, missionId: String) = SubScreen(
    stringResource(R.string.mission),
    NavigateUpAction(dependencies.destinationToUiMapper.navController)
) {
    // Keyed on missionId, so the load runs again only when the id changes.
    LaunchedEffect(missionId) { dependencies.viewModel.load(missionId) }
    // Until the mission arrives, the content returns early, leaving only the up button and the
    // title.
    val mission = dependencies.viewModel.mission.collectAsState().value ?: return@SubScreen
    val model = dependencies.loadedToUiMapper.toScreenModel(mission)
    MissionItem(model) {}
    model.items.forEach {
        // One line per item, in the form event: done/total · status.
        TextComponents.captionText(text = "${it.event}: ${it.thisManyEvents}/${it.outOfManyEvents} · ${it.status}")
    }
}
