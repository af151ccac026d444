/*
 * Fetches user data from the remote service through handleApi, which wraps each call in a
 * NetworkResult of Success, Error, Exception or SuccessWithoutBody, and turns it into domain
 * models or plain values. Each method logs the raw result under one tag before mapping it. Some
 * calls also use the preferences store. Theme colours are saved on success and read back on
 * failure, the selected-balance value is read before the balance request, and user info writes
 * token, level and reward values into it. getFeatures reads only from preferences and makes no
 * network call.
 */
package user.repository

import androidx.datastore.preferences.core.edit
import datastore.SetBalanceSelectedTransform
import datastore.SetInviteeRewardTransform
import datastore.SetLevelTransform
import datastore.SetOperatorTokenTransform
import datastore.SetReferrerRewardTransform
import datastore.UserPreferencesDataStore
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.common.domain.exception.GetCommissionsException
import io.enabl3.android.enabl3androidsdk.common.domain.exception.GetFeaturesException
import io.enabl3.android.enabl3androidsdk.common.domain.exception.GetUserInfoException
import io.enabl3.android.enabl3androidsdk.common.domain.exception.HasWalletException
import io.enabl3.android.enabl3androidsdk.common.domain.model.CommissionsDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.FeatureType
import io.enabl3.android.enabl3androidsdk.common.domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.HasWalletDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.UserInfoDomainModel
import io.enabl3.android.enabl3androidsdk.datasource.model.NetworkResult
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import io.enabl3.android.enabl3androidsdk.main.domain.model.AppColorsDomainModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import mapper.CommissionsMapper
import mapper.UserFeaturesMapper
import mapper.UserInfoMapper
import user.UserRepository
import service.Enabl3Service
import timber.log.Timber
import widgettheme.WidgetThemeMapper

/**
 * The preferences store is used in two ways: through its flows and save helpers, and through raw
 * dataStore.edit calls that take transform objects.
 */
internal class UserRepositoryImpl(
    private val enabl3Service: Enabl3Service,
    val preferencesDataStore: UserPreferencesDataStore,
    private val userInfoMapper: UserInfoMapper,
) : UserRepository {

    // Falls back to the stored colours when the request does not succeed
    override suspend fun getWidgetThemeColors(): AppColorsDomainModel = handleApi { enabl3Service.getWidgetTheme() }.run {
        Timber.tag(TAG).d("getWidgetThemeColors result : $this")
        if (this is NetworkResult.Success)
            // The fresh colours are saved before they are returned, so the next failed request
            // falls back to this latest successful value.
            WidgetThemeMapper.toAppColors(data).also {
                preferencesDataStore.saveAppColors(it)
            }
        else
            preferencesDataStore.appColorsFlow().first()
    }

    override fun getUserFeatures(): GetUserFeaturesDomainModel =
        handleApi { enabl3Service.getUserFeatures() }.run {
            Timber.tag(TAG).d("getUserFeatures result: $this")
            // Every kind of failure becomes the same GetFeaturesException with no message, so
            // callers cannot tell a server error from a missing body.
            when (this) {
                is NetworkResult.Success -> UserFeaturesMapper.map(data)
                is NetworkResult.Error -> GetUserFeaturesDomainModel.Error(GetFeaturesException())
                is NetworkResult.Exception -> GetUserFeaturesDomainModel.Error(GetFeaturesException())
                is NetworkResult.SuccessWithoutBody -> GetUserFeaturesDomainModel.Error(
                    GetFeaturesException(),
                )
            }
        }

    override fun markNewFriendsJoinedSeen() =
        handleApi { enabl3Service.newFriendsSeen() }.run {
            // The result is only logged and the method returns Unit, so a failed request goes
            // unnoticed by callers.
            Timber.tag(TAG).d("newFriendsJoinedSeen result: $this")
        }

    override fun markFirstVisit() =
        handleApi { enabl3Service.setFirstVisit() }.run {
            // Like markNewFriendsJoinedSeen, failures are only logged and not reported to the
            // caller.
            Timber.tag(TAG).d("setFirstVisit result: $this")
        }

    override suspend fun getSelectedBalance(): BigDecimal =
        preferencesDataStore.balanceSelectedFlow.first().run {
            // first() takes the current stored value once, and that value is passed as the
            // argument to getBalance.
            handleApi { enabl3Service.getBalance(this) }.run {
                Timber.tag(TAG).d("getSelectedBalance result : $this")
                if (this is NetworkResult.Success)
                    // Any non-success result gives zero, so a failed request looks the same to
                    // callers as a real zero balance.
                    data.amount
                else
                    BigDecimal.ZERO
            }
        }

    override fun getWidgetBalance(): BigDecimal =
        handleApi { enabl3Service.getWidgetBalance() }.run {
            Timber.tag(TAG).d("getWidgetBalance result : $this")
            if (this is NetworkResult.Success)
                // As in getSelectedBalance, any failure gives BigDecimal.ZERO.
                data.amount
            else
                BigDecimal.ZERO
        }

    override fun getCommissions(): CommissionsDomainModel =
        handleApi { enabl3Service.getCommissions() }.run {
            Timber.tag(TAG).d("getCommissions result : $this")
            // Unlike getUserFeatures, each failure keeps a cause: the server message for Error,
            // the exception's localized message for Exception, and the fixed text "No data" when
            // there is no body.
            when (this) {
                is NetworkResult.Success -> CommissionsMapper.map(data)
                is NetworkResult.Error -> CommissionsDomainModel.Error(GetCommissionsException(message))
                is NetworkResult.Exception -> CommissionsDomainModel.Error(
                    GetCommissionsException(
                        e.localizedMessage,
                    ),
                )

                is NetworkResult.SuccessWithoutBody -> CommissionsDomainModel.Error(
                    GetCommissionsException(
                        "No data",
                    ),
                )
            }
        }

    override fun getWeb3Balance(): BigDecimal =
        handleApi { enabl3Service.getWeb3Balance() }.run {
            Timber.tag(TAG).d("getWeb3Balance result : $this")
            if (this is NetworkResult.Success)
                // Failures again fall back to BigDecimal.ZERO.
                data.amount
            else
                BigDecimal.ZERO
        }

    override suspend fun getUserInfo(): UserInfoDomainModel =
        handleApi { enabl3Service.getUserInfo() }.run {
            // run is inline, so each return in the failure branches leaves getUserInfo at once. In
            // those cases neither the Enabl3 fields nor the preferences are touched.
            val result = when (this) {
                is NetworkResult.Success -> this.data
                is NetworkResult.Error -> return UserInfoDomainModel.Error(
                    GetUserInfoException(
                        this.message,
                    ),
                )

                is NetworkResult.Exception -> return UserInfoDomainModel.Error(
                    GetUserInfoException(
                        this.e.message,
                    ),
                )

                is NetworkResult.SuccessWithoutBody -> return UserInfoDomainModel.Error(
                    GetUserInfoException(
                        "No data",
                    ),
                )
            }
            // The global Enabl3 token name and exchange rate are set only on success, before
            // anything is written to preferences.
            Enabl3.tokenName = result.operatorToken
            Enabl3.tokenExchangeRate = result.operatorTokenPrice

            // Each edit is a separate transaction. If a later edit throws, the writes before it
            // stay applied and the Success model is never returned.
            preferencesDataStore.dataStore.edit(SetOperatorTokenTransform(result.operatorToken))
            preferencesDataStore.dataStore.edit(SetLevelTransform(result.level))
            // A null reward amount is stored as 0, while the Success model below keeps the
            // original nullable amount.
            preferencesDataStore.dataStore.edit(
                SetInviteeRewardTransform(
                    result.inviteeReferralRewardAmount?.toInt() ?: 0,
                ),
            )
            preferencesDataStore.dataStore.edit(
                SetReferrerRewardTransform(
                    result.referrerReferralRewardAmount?.toInt() ?: 0,
                ),
            )
            return userInfoMapper.run {
                UserInfoDomainModel.Success(
                    operatorId = result.operatorId,
                    userId = result.userId,
                    operatorName = result.operatorName,
                    operatorToken = result.operatorToken,
                    operatorTokenPrice = result.operatorTokenPrice,
                    internalCurrencyName = result.internalCurrencyName,
                    internalCurrencyRate = result.internalCurrencyRate,
                    language = result.language,
                    hasWeb3Wallet = result.hasWeb3Wallet,
                    firstVisitDate = result.firstVisitDate ?: "",
                    referrerReferralRewardAmount = result.referrerReferralRewardAmount,
                    inviteeReferralRewardAmount = result.inviteeReferralRewardAmount,
                    hasNewFriendsJoinedByReferral = result.hasNewFriendsJoinedByReferral,
                )
            }
        }

    override fun hasWallet(): HasWalletDomainModel =
        handleApi { enabl3Service.hasWallet() }.run {
            Timber.tag(TAG).d("hasWallet result : $this")
            // Only Success carries the wallet flag. All three failure kinds map to the same
            // HasWalletException with no message.
            when (this) {
                is NetworkResult.Success -> HasWalletDomainModel.Success(data.value)
                is NetworkResult.Error -> HasWalletDomainModel.Error(HasWalletException())
                is NetworkResult.Exception -> HasWalletDomainModel.Error(HasWalletException())
                is NetworkResult.SuccessWithoutBody -> HasWalletDomainModel.Error(HasWalletException())
            }
        }

    override suspend fun getFeatures(): Set<FeatureType> =
        preferencesDataStore.featureSetFlow.first().map {
            // valueOf throws IllegalArgumentException for a stored name that matches no
            // FeatureType constant. Duplicate names collapse when the values become a set.
            FeatureType.valueOf(it)
        }.toSet()

    override suspend fun setBalanceSelected(isSelected: Boolean) {
        // The write goes through the raw dataStore with a transform object, not through one of the
        // store's save helpers.
        preferencesDataStore.dataStore.edit(SetBalanceSelectedTransform(isSelected))
    }

    companion object {
        /**
         * The tag used for every Timber log line in this repository.
         */
        private const val TAG = "UserRepositoryImpl"
    }

}
