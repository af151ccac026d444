/*
 * Builds the main screen model by starting the selected balance, missions and rewards loads
 * through the use case executor, saving the rewards and combining the results into a Loaded or
 * Error model. All three loads start before any await, so they run side by side. The save begins
 * only after every load has finished.
 */
package mainscreen.data

import common.GetSelectedBalanceUseCase
import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.UseCaseExecutor
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.enabl3androidsdk.main.domain.model.RefreshMainScreenDomainModel
import io.enabl3.android.enabl3androidsdk.missions.domain.exception.NoMissionsException
import io.enabl3.android.enabl3androidsdk.missions.domain.model.GetMissionsDomainModel
import io.enabl3.android.enabl3androidsdk.redeem.domain.exception.NoRedeemException
import java.math.BigDecimal
import missions.GetMissionsUseCase
import redeem.GetRedeemUseCase
import redeem.SaveRedeemsUseCase
import timber.log.Timber

class RefreshMainScreenUseCase(
    private val getMissionsUseCase: GetMissionsUseCase,
    private val getRedeemUseCase: GetRedeemUseCase,
    private val saveRedeemsUseCase: SaveRedeemsUseCase,
    private val getSelectedBalanceUseCase: GetSelectedBalanceUseCase,
    private val useCaseExecutor: UseCaseExecutor,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<Unit, RefreshMainScreenDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(input: Unit): RefreshMainScreenDomainModel {
        val balance = useCaseExecutor.executeAsync(getSelectedBalanceUseCase, Unit)
        val missions = useCaseExecutor.executeAsync(getMissionsUseCase, 3)
        val rewards = useCaseExecutor.executeAsync(getRedeemUseCase, input)

        // Balance has no null check. A null missions or rewards result returns an Error right
        // away, so nothing is saved and the other error type is never reported.
        val loadedBalance = balance.await()
        val loadedMissions =
            missions.await() ?: return RefreshMainScreenDomainModel.Error(NoMissionsException())
        val loadedRewards =
            rewards.await() ?: return RefreshMainScreenDomainModel.Error(NoRedeemException())

        // Saves the full rewards list, not only the two placed in the model, and waits for the
        // save to finish before building the result.
        useCaseExecutor.executeAsync(saveRedeemsUseCase, loadedRewards).await()

        // A non-null missions result that is not Success still falls through to the Error at the
        // end.
        if (loadedMissions is GetMissionsDomainModel.Success) {
            val loadedMissionList = loadedMissions.missions
            Timber.tag("RefreshMainScreenDataUseCase").d("balance: $loadedBalance")
            Timber.tag("RefreshMainScreenDataUseCase").d("missions: $loadedMissionList")
            Timber.tag("RefreshMainScreenDataUseCase").d("rewards: $loadedRewards")
            // The second field is always BigDecimal.ZERO here. Rewards are cut to at most two:
            // five loaded rewards keep the first two, and one loaded reward stays as is.
            return RefreshMainScreenDomainModel.Loaded(
                loadedBalance,
                BigDecimal.ZERO,
                loadedMissionList,
                loadedRewards.take(2))
        }

        return RefreshMainScreenDomainModel.Error(NoMissionsException())
    }
}
