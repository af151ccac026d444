package missions

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import dao.MissionDao
import io.enabl3.android.enabl3androidsdk.datasource.model.dataOrThrow
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.MissionEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import io.enabl3.android.enabl3androidsdk.missions.domain.exception.NoMissionsException
import io.enabl3.android.enabl3androidsdk.missions.domain.model.GetMissionsDomainModel
import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionDomainModel
import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionProgressDomainModel
import service.Enabl3Service

/**
 * Loads the first [input] missions and stores them for the details screen.
 */
class GetMissionsUseCase(
    private val enabl3Service: Enabl3Service,
    private val missionDao: MissionDao,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Int, GetMissionsDomainModel>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Int): GetMissionsDomainModel {
        val result = handleApi { enabl3Service.getMissions(input) }.dataOrThrow()
        missionDao.insertAll(result.missions)
        return GetMissionsDomainModel.Success(result.total, result.missions.map { it.toDomainModel() })
    }
}

/**
 * A mission stored by the last missions load.
 */
class GetMissionDetailsUseCase(
    private val missionDao: MissionDao,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<String, MissionDomainModel>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: String) =
        missionDao.getById(input)?.toDomainModel() ?: throw NoMissionsException()
}

fun MissionEntity.toDomainModel() = MissionDomainModel(
    id = id,
    name = name,
    imageUrl = imageUrl,
    goalDueDate = goalDueDate,
    rewardAmount = rewardAmount,
    renewable = renewable,
    durationDays = durationDays,
    totalProgressPercent = totalProgressPercent,
    items = items?.map {
        MissionProgressDomainModel(it.eventName, it.status, it.progress, it.goalValue, it.oncePerDay)
    }
)
