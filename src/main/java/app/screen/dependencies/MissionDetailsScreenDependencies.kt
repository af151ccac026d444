/*
 * Groups the mission-details screen's collaborators for BaseComposeHolder, typed with
 * MissionUiMapper for loaded data and ResourceHelper for errors. It takes no notification mapper
 * and passes null for it to the holder, so this screen supplies none.
 */
package app.screen.dependencies

import app.mission.viewmodel.MissionDetailsViewModel
import app.mission.mapper.MissionUiMapper
import app.mission.mapper.ResourceHelper
import io.enabl3.android.enabl3androidsdk.architecture.ui.view.BaseComposeHolder
import app.destination.MissionDestinationToUiMapper
import coroutines.CoroutineContextProvider

public data class MissionDetailsScreenDependencies(
    override val viewModel: MissionDetailsViewModel,
    override val coroutineContextProvider: CoroutineContextProvider,
    override val loadedToUiMapper: MissionUiMapper,
    override val errorToUiMapper: ResourceHelper,
    override val destinationToUiMapper: MissionDestinationToUiMapper
) : BaseComposeHolder<MissionDetailsViewModel, MissionUiMapper, ResourceHelper>(
    viewModel = viewModel,
    coroutineContextProvider = coroutineContextProvider,
    notificationToUiMapper = null,
    destinationToUiMapper = destinationToUiMapper
)
