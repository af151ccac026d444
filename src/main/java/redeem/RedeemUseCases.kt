package redeem

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import dao.RewardDao
import io.enabl3.android.enabl3androidsdk.datasource.model.dataOrThrow
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.RewardEntity
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import service.Enabl3Service

class GetRedeemUseCase(
    private val enabl3Service: Enabl3Service,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, List<RewardEntity>>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) =
        handleApi { enabl3Service.getRewards() }.dataOrThrow()
}

class SaveRedeemsUseCase(
    private val rewardDao: RewardDao,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<List<RewardEntity>, Unit>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: List<RewardEntity>) = rewardDao.insertAll(input)
}
