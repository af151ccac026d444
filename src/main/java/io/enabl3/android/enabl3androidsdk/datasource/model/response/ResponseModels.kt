/*
 * Data-source response models: theme colours as type and colour pairs, wrapped scalars, wallet and
 * key data, missions with a total, mission progress items and user info.
 */
package io.enabl3.android.enabl3androidsdk.datasource.model.response

import io.enabl3.android.enabl3androidsdk.datasource.model.entities.MissionEntity
import java.math.BigDecimal

data class WidgetThemeDataSourceModel(val colors: List<WidgetThemeColorDataSourceModel>)

data class WidgetThemeColorDataSourceModel(val type: String, val color: String)

data class BalanceDataSourceModel(val amount: BigDecimal)

data class BooleanDataSourceModel(val value: Boolean)

data class CommissionsDataSourceModel(val transferPercent: BigDecimal)

data class UserFeatureDataSourceModel(val code: String, val enabled: Boolean)

data class WalletDataSourceModel(val networkName: String, val walletAddress: String)

data class SignatureDataSourceModel(val signature: String)

data class ApiKeyDataSourceModel(val apiKey: String)

/**
 * The total travels beside the list, so it can differ from the list's size.
 */
data class MissionsDataSourceModel(val total: Int, val missions: List<MissionEntity>)

/**
 * ListConverter turns lists of these into JSON text and back for Room.
 */
data class MissionProgressDataSourceModel(
    val eventName: String,
    val status: String,
    val progress: Int,
    val goalValue: Int,
    val oncePerDay: Boolean
)

/**
 * Differs from UserInfoDomainModel.Success: firstVisitDate may be null here, and level is extra.
 */
data class UserInfoDataSourceModel(
    val operatorId: String,
    val userId: String,
    val operatorName: String,
    val operatorToken: String,
    val operatorTokenPrice: BigDecimal,
    val internalCurrencyName: String,
    val internalCurrencyRate: BigDecimal,
    val language: String,
    val hasWeb3Wallet: Boolean,
    val firstVisitDate: String?,
    val referrerReferralRewardAmount: BigDecimal?,
    val inviteeReferralRewardAmount: BigDecimal?,
    val hasNewFriendsJoinedByReferral: Boolean,
    val level: Int
)
