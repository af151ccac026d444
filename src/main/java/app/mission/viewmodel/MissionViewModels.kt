/*
 * View models for the mission screens. Each exposes a MutableStateFlow that starts as null and is
 * filled by a use case run through the shared UseCaseExecutor. The screens collect that flow.
 */
package app.mission.viewmodel

import io.enabl3.android.enabl3androidsdk.architecture.domain.UseCaseExecutor
import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import io.enabl3.android.enabl3androidsdk.architecture.presentation.viewmodel.BaseViewModel
import io.enabl3.android.enabl3androidsdk.missions.domain.model.GetMissionsDomainModel
import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionDomainModel
import kotlinx.coroutines.flow.MutableStateFlow
import missions.GetMissionDetailsUseCase
import missions.GetMissionsUseCase

class AllMissionsViewModel(
    private val getMissionsUseCase: GetMissionsUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel(useCaseExecutor) {
    val missions = MutableStateFlow<List<MissionDomainModel>?>(null)

    /**
     * Int.MAX_VALUE is the use case's input. Only a Success result replaces missions; any other
     * result keeps the previous list, or null if nothing has loaded yet.
     */
    fun load(onError: (DomainException) -> Unit) =
        useCaseExecutor.execute(getMissionsUseCase, Int.MAX_VALUE, { result ->
            if (result is GetMissionsDomainModel.Success) missions.value = result.missions
        }, onError)

    /**
     * Returns Unit, since the screens read the StateFlows directly.
     */
    override fun getInitialViewState(): Any = Unit
}

class MissionDetailsViewModel(
    private val getMissionDetailsUseCase: GetMissionDetailsUseCase,
    useCaseExecutor: UseCaseExecutor
) : BaseViewModel(useCaseExecutor) {
    val mission = MutableStateFlow<MissionDomainModel?>(null)

    /**
     * Every result replaces mission, so a later load overwrites the mission from an earlier one.
     */
    fun load(missionId: String) =
        useCaseExecutor.execute(getMissionDetailsUseCase, missionId, { mission.value = it })

    override fun getInitialViewState(): Any = Unit
}
