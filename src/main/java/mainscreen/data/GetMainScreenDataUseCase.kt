/*
 * Builds the data for the main screen by starting eight use cases at once through the executor and
 * then awaiting them one by one in a fixed order. The first null or error result ends the method
 * with an Error model, and the deferreds not yet awaited are not awaited. Between the awaits it
 * writes state elsewhere: the repository's balance-selected flag, the saved redeems, the enabled
 * feature set and the referral-seen mark. The web3 choice and wallet info are fetched one after
 * another, after the features result. The Loaded model carries shortened mission and reward lists
 * alongside their full counts.
 */
package mainscreen.data

import io.enabl3.android.enabl3androidsdk.architecture.domain.UseCaseExecutor
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.enabl3androidsdk.common.domain.exception.GetBalanceException
import io.enabl3.android.enabl3androidsdk.common.domain.exception.GetFeaturesException
import io.enabl3.android.enabl3androidsdk.common.domain.exception.GetUserInfoException
import io.enabl3.android.enabl3androidsdk.common.domain.model.FeatureType
import io.enabl3.android.enabl3androidsdk.common.domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.UserFeatureDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.UserInfoDomainModel
import io.enabl3.android.enabl3androidsdk.torrivik.domain.model.WalletInfoDomainModel
import io.enabl3.android.enabl3androidsdk.hold.domain.exception.NoActiveHoldingsException
import io.enabl3.android.enabl3androidsdk.hold.domain.exception.NoHoldingsException
import io.enabl3.android.enabl3androidsdk.main.domain.model.MainScreenDataDomainModel
import io.enabl3.android.enabl3androidsdk.missions.domain.exception.NoMissionsException
import io.enabl3.android.enabl3androidsdk.missions.domain.model.GetMissionsDomainModel
import io.enabl3.android.enabl3androidsdk.redeem.domain.exception.NoRedeemException
import timber.log.Timber
import java.math.BigDecimal
import user.UserRepository
import common.GetAppCheckUseCase
import common.GetSelectedBalanceUseCase
import common.GetUserFeaturesUseCase
import common.GetWeb3SelectedUseCase
import common.SetEnabledFeaturesUseCase
import redeem.GetRedeemUseCase
import redeem.SaveRedeemsUseCase
import missions.GetMissionsUseCase
import hold.GetAvailableHoldsUseCase
import hold.GetUserActiveHoldsUseCase
import wallet.GetWalletInfoUseCase
import util.DateUtils
import coroutines.CoroutineContextProvider

/**
 * Takes no real input (Unit) and runs every child use case through useCaseExecutor instead of
 * calling them directly.
 */
internal class GetMainScreenDataUseCase(
    private val userRepository: UserRepository,
    private val getUserFeaturesUseCase: GetUserFeaturesUseCase,
    private val getAppCheckUseCase: GetAppCheckUseCase,
    private val getSelectedBalanceUseCase: GetSelectedBalanceUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getMissionsUseCase: GetMissionsUseCase,
    private val getRedeemUseCase: GetRedeemUseCase,
    private val saveRedeemsUseCase: SaveRedeemsUseCase,
    private val getAvailableHoldsUseCase: GetAvailableHoldsUseCase,
    private val getUserActiveHoldsUseCase: GetUserActiveHoldsUseCase,
    private val getWeb3SelectedUseCase: GetWeb3SelectedUseCase,
    private val useCaseExecutor: UseCaseExecutor,
    private val setEnabledFeaturesUseCase: SetEnabledFeaturesUseCase,
    private val getWalletInfoUseCase: GetWalletInfoUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<Unit, MainScreenDataDomainModel>(coroutineContextProvider) {

    override suspend fun executeInBackground(input: Unit): MainScreenDataDomainModel {
        // All eight are started before any await so their work overlaps. The await order below
        // decides which error wins: if both balance and missions fail, the Error holds
        // GetBalanceException.
        val getBalanceDeferred = useCaseExecutor.executeAsync(getSelectedBalanceUseCase, Unit)
        val appCheckDeferred = useCaseExecutor.executeAsync(getAppCheckUseCase, Unit)
        val getUserInfoDeferred = useCaseExecutor.executeAsync(getUserInfoUseCase, Unit)
        val getUserFeaturesDeferred = useCaseExecutor.executeAsync(getUserFeaturesUseCase, Unit)
        // The missions use case is the only one here given a number (3) instead of Unit.
        val getMissionsDeferred = useCaseExecutor.executeAsync(getMissionsUseCase, 3)
        val getRedeemDeferred = useCaseExecutor.executeAsync(getRedeemUseCase, Unit)
        val getAvailableHoldsDeferred = useCaseExecutor.executeAsync(getAvailableHoldsUseCase, Unit)
        val getUserActiveHoldsDeferred =
            useCaseExecutor.executeAsync(getUserActiveHoldsUseCase, Unit)

        val balance = getBalanceDeferred.await() ?: return MainScreenDataDomainModel.Error(
            GetBalanceException()
        )

        // Only null fails here, reported as a GetUserInfoException with its own message. Any
        // non-null value is passed unchecked into Loaded as isAppCheckPassed.
        val isAppCheckPassed = appCheckDeferred.await() ?: return MainScreenDataDomainModel.Error(
            GetUserInfoException(
                errorMessage = "App check failed",
            )
        )

        val getUserInfoResult = getUserInfoDeferred.await()
        if (getUserInfoResult is UserInfoDomainModel.Error) {
            return MainScreenDataDomainModel.Error(
                getUserInfoResult.exception
            )
        }
        // Reached only when the result is not Error; a result of any other subtype makes this cast
        // throw.
        val userInfoDomainModel = getUserInfoResult as UserInfoDomainModel.Success

        val hasWeb3Wallet = userInfoDomainModel.hasWeb3Wallet
        // Written before the features, missions, redeem and holds checks, so it stays set even if
        // one of them returns Error.
        userRepository.setBalanceSelected(hasWeb3Wallet)

        // An Error keeps its own exception. Any other non-Success subtype becomes a
        // GetFeaturesException.
        val userFeatures: List<UserFeatureDomainModel> = when (
            val result = getUserFeaturesDeferred.await()
        ) {
            is GetUserFeaturesDomainModel.Error ->
                return MainScreenDataDomainModel.Error(
                    result.exception
                )

            is GetUserFeaturesDomainModel.Success ->
                result.userFeatures

            else ->
                return MainScreenDataDomainModel.Error(
                    exception = GetFeaturesException()
                )
        }

        // Started only here, after the repository write above, so it does not overlap the first
        // batch. A null result counts as false.
        val web3Selected = useCaseExecutor.executeAsync(getWeb3SelectedUseCase, Unit).await() ?: false
        // Stays empty unless web3 is selected and the wallet lookup returns Success; any other
        // wallet result is ignored rather than failing the screen.
        var walletAddress = ""

        if (web3Selected) {
            val getWalletInfoResult = useCaseExecutor.executeAsync(getWalletInfoUseCase, Unit).await()
            when (getWalletInfoResult) {
                is WalletInfoDomainModel.Success -> {
                    walletAddress = getWalletInfoResult.walletAddress
                }

                else -> {}
            }
        }

        // Both Error and any other subtype become NoMissionsException, so the Error's own
        // exception is dropped. This differs from the features branch.
        val (totalMissions, dailyMissions) = when (
            val result = getMissionsDeferred.await()
        ) {
            is GetMissionsDomainModel.Error ->
                return MainScreenDataDomainModel.Error(
                    NoMissionsException()
                )

            is GetMissionsDomainModel.Success ->
                Pair(
                    result.total,
                    result.missions
                )

            else ->
                return MainScreenDataDomainModel.Error(
                    NoMissionsException()
                )
        }

        // Only null fails. An empty list passes and gives totalRedeem 0.
        val redeemList = getRedeemDeferred.await()
            ?: return MainScreenDataDomainModel.Error(
                NoRedeemException()
            )

        // The full list is saved before being cut to two entries for display. This happens before
        // the holds checks, so the redeems are saved even if a holds result then returns Error.
        // The save result is discarded.
        useCaseExecutor.executeAsync(saveRedeemsUseCase, redeemList).await()

        val availableHoldsList =
            getAvailableHoldsDeferred.await()
                ?: return MainScreenDataDomainModel.Error(
                    NoHoldingsException()
                )

        val userActiveHoldsList =
            getUserActiveHoldsDeferred.await()
                ?: return MainScreenDataDomainModel.Error(
                    NoActiveHoldingsException()
                )

        Timber.tag("GetMainScreenDataUseCase").d("features: $userFeatures")

        // Filled in the fixed order WEB3, DEPOSIT, INTERNAL_APP_CURRENCY, CRYPTO_IN_OUT. Codes
        // other than these four are ignored.
        val enabledFeatures = mutableListOf<FeatureType>()

        // find takes the first match only. For [WEB3 enabled=false, WEB3 enabled=true], WEB3 is
        // not added. Inside run, enabled refers to the found feature.
        userFeatures.find { feature -> feature.code == FeatureType.WEB3 }
                ?.run {
            if (enabled) {
                enabledFeatures.add(FeatureType.WEB3)
            }
        }

        userFeatures.find { feature -> feature.code == FeatureType.DEPOSIT }
            ?.run {
            if (enabled) {
                enabledFeatures.add(FeatureType.DEPOSIT)
            }
        }

        userFeatures.find { feature -> feature.code == FeatureType.INTERNAL_APP_CURRENCY }
            ?.run {
                if (enabled) {
                    enabledFeatures.add(FeatureType.INTERNAL_APP_CURRENCY)
                }
            }

        userFeatures.find { feature -> feature.code == FeatureType.CRYPTO_IN_OUT }
            ?.run {
                if (enabled) {
                    enabledFeatures.add(FeatureType.CRYPTO_IN_OUT)
                }
            }

        Timber.tag("GetMainScreenDataUseCase").d("enabledFeatures: $enabledFeatures")

        // The executor gets a set, while Loaded below gets the ordered list.
        useCaseExecutor.executeAsync(setEnabledFeaturesUseCase, enabledFeatures.toSet()).await()

        // True when DateUtils.isToday returns false for firstVisitDate.
        val isFirstVisitToday = !DateUtils.isToday(userInfoDomainModel.firstVisitDate)

        // Loaded still reports the flag from the fetched user info, so this load shows true even
        // after the mark is written.
        if (userInfoDomainModel.hasNewFriendsJoinedByReferral) {
            userRepository.markNewFriendsJoinedSeen()
        }

        Timber.tag("GetMainScreenDataUseCase").d("balance: $balance")
        Timber.tag("GetMainScreenDataUseCase").d("userInfo: $userInfoDomainModel")
        Timber.tag("GetMainScreenDataUseCase").d("missions: $dailyMissions")
        Timber.tag("GetMainScreenDataUseCase").d("rewards: $redeemList")
        Timber.tag("GetMainScreenDataUseCase").d("availableHolds: $availableHoldsList")
        Timber.tag("GetMainScreenDataUseCase").d("activeHolds: $userActiveHoldsList")

        // The named hasWeb3Wallet takes web3Selected, while the unnamed twelfth argument takes the
        // user-info flag. walletBalance is always zero here. With 5 missions and 7 redeems, Loaded
        // holds 3 missions and 2 rewards, with totalMissions from the use case and totalRedeem 7.
        return MainScreenDataDomainModel.Loaded(
            isAppCheckPassed = isAppCheckPassed,
            hasWeb3Wallet = web3Selected,
            operatorBalance = balance,
            walletBalance = BigDecimal.ZERO,
            customTokenName = userInfoDomainModel.operatorToken,
            customTokenPrice = userInfoDomainModel.operatorTokenPrice,
            enabledFeatures = enabledFeatures,
            dailyMissions = dailyMissions.take(3),
            rewardList = redeemList.take(2),
            availableHoldsList = availableHoldsList,
            userActiveHoldsList = userActiveHoldsList,
            hasWeb3Wallet,
            isFirstVisitToday = isFirstVisitToday,
            hasNewFriendsJoined = userInfoDomainModel.hasNewFriendsJoinedByReferral,
            totalMissions = totalMissions,
            totalRedeem = redeemList.size,
            walletAddress = walletAddress,
        )
    }
}
