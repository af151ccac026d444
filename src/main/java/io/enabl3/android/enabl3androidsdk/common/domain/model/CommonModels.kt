/*
 * Domain models shared across features: feature codes, per-feature flags, and results that are
 * either Success with data or Error carrying a DomainException. Callers branch on the case instead
 * of catching.
 */
package io.enabl3.android.enabl3androidsdk.common.domain.model

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import java.math.BigDecimal

/**
 * SetEnabledFeaturesUseCase stores these by name, so renaming a constant leaves earlier stored
 * names matching nothing.
 */
enum class FeatureType { WEB3, DEPOSIT, INTERNAL_APP_CURRENCY, CRYPTO_IN_OUT }

data class UserFeatureDomainModel(val code: FeatureType, val enabled: Boolean)

/**
 * Sealed, so a when over Success and Error is exhaustive without an else branch.
 */
sealed class GetUserFeaturesDomainModel {
    data class Success(val userFeatures: List<UserFeatureDomainModel>) : GetUserFeaturesDomainModel()
    data class Error(val exception: DomainException) : GetUserFeaturesDomainModel()
}

sealed class CommissionsDomainModel {
    data class Success(val transferPercent: BigDecimal) : CommissionsDomainModel()
    data class Error(val exception: DomainException) : CommissionsDomainModel()
}

sealed class HasWalletDomainModel {
    data class Success(val hasWallet: Boolean) : HasWalletDomainModel()
    data class Error(val exception: DomainException) : HasWalletDomainModel()
}

sealed class UserInfoDomainModel {
    /**
     * Unlike UserInfoDataSourceModel, firstVisitDate here is non-null and there is no level; the
     * reward amounts stay nullable.
     */
    data class Success(
        val operatorId: String,
        val userId: String,
        val operatorName: String,
        val operatorToken: String,
        val operatorTokenPrice: BigDecimal,
        val internalCurrencyName: String,
        val internalCurrencyRate: BigDecimal,
        val language: String,
        val hasWeb3Wallet: Boolean,
        val firstVisitDate: String,
        val referrerReferralRewardAmount: BigDecimal?,
        val inviteeReferralRewardAmount: BigDecimal?,
        val hasNewFriendsJoinedByReferral: Boolean
    ) : UserInfoDomainModel()

    data class Error(val exception: DomainException) : UserInfoDomainModel()
}
