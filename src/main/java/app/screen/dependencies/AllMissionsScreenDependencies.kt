/*
 * Groups the all-missions screen's collaborators into one value. It passes the view model, the
 * context provider and the notification and destination mappers up to BaseComposeHolder. The
 * loaded and error mappers are only overridden as properties, and they fix the holder's type
 * arguments to MissionUiMapper and ResourceProvider.
 */
package app.screen.dependencies

import app.mission.viewmodel.AllMissionsViewModel
import app.notification.NotificationToUiMapper
import app.mission.mapper.MissionUiMapper
import app.mission.mapper.ResourceProvider
import io.enabl3.android.enabl3androidsdk.architecture.ui.view.BaseComposeHolder
import app.destination.DestinationToUiMapper
import coroutines.CoroutineContextProvider

public data class AllMissionsScreenDependencies(
    override val viewModel: AllMissionsViewModel,
    override val coroutineContextProvider: CoroutineContextProvider,
    override val loadedToUiMapper: MissionUiMapper,
    override val errorToUiMapper: ResourceProvider,
    override val notificationToUiMapper: NotificationToUiMapper,
    override val destinationToUiMapper: DestinationToUiMapper,
) : BaseComposeHolder<AllMissionsViewModel, MissionUiMapper, ResourceProvider>(
    viewModel = viewModel,
    coroutineContextProvider = coroutineContextProvider,
    notificationToUiMapper = notificationToUiMapper,
    destinationToUiMapper = destinationToUiMapper
)
