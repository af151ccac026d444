/*
 * Domain models for the main screen: theme colours as strings, plus two result types, a full load
 * and a lighter refresh. Each result is either Loaded or Error with a DomainException.
 */
package io.enabl3.android.enabl3androidsdk.main.domain.model

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import io.enabl3.android.enabl3androidsdk.common.domain.model.FeatureType
import io.enabl3.android.enabl3androidsdk.datasource.model.entities.RewardEntity
import io.enabl3.android.enabl3androidsdk.hold.ui.model.HoldProgramDayModel
import io.enabl3.android.enabl3androidsdk.missions.domain.model.MissionDomainModel
import java.math.BigDecimal

/**
 * Theme colours as hex strings, in the widget theme's order.
 */
data class AppColorsDomainModel(
    val mainColor: String,
    val textColor: String,
    val buttonTextColor: String,
    val backgroundColor: String,
    val blockBackgroundColor: String,
    val blockInnerBackgroundColor: String,
    val errorColor: String,
    val accentColor: String
)

sealed class MainScreenDataDomainModel {
    /**
     * Every field is non-null and has no default, so a full load must supply all of them. Balances
     * and prices are BigDecimal, so they are not rounded as binary fractions.
     */
    data class Loaded(
        val isAppCheckPassed: Boolean,
        val hasWeb3Wallet: Boolean,
        val operatorBalance: BigDecimal,
        val walletBalance: BigDecimal,
        val customTokenName: String,
        val customTokenPrice: BigDecimal,
        val enabledFeatures: List<FeatureType>,
        val dailyMissions: List<MissionDomainModel>,
        val rewardList: List<RewardEntity>,
        val availableHoldsList: List<HoldProgramDayModel>,
        val userActiveHoldsList: List<HoldProgramDayModel>,
        val hasWallet: Boolean,
        val isFirstVisitToday: Boolean,
        val hasNewFriendsJoined: Boolean,
        val totalMissions: Int,
        val totalRedeem: Int,
        val walletAddress: String
    ) : MainScreenDataDomainModel()

    /**
     * Holds a DomainException, the same type UseCaseExecutor gives its onError callback.
     */
    data class Error(val exception: DomainException) : MainScreenDataDomainModel()
}

sealed class RefreshMainScreenDomainModel {
    /**
     * Balance may be null while walletBalance may not, so a refresh can carry missions and rewards
     * without an operator balance.
     */
    data class Loaded(
        val balance: BigDecimal?,
        val walletBalance: BigDecimal,
        val missions: List<MissionDomainModel>,
        val rewards: List<RewardEntity>
    ) : RefreshMainScreenDomainModel()

    /**
     * Mirrors the full-load error, so both results are handled the same way.
     */
    data class Error(val exception: DomainException) : RefreshMainScreenDomainModel()
}
