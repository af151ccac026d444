/*
 * Declares how use cases read and update the signed-in user's server data. Suspend members are
 * awaited, and the plain ones are called from code already running in executeInBackground, as
 * HasWalletUseCase does with hasWallet. Several answers are domain models with Success and Error
 * cases rather than thrown errors.
 */
package user

import io.enabl3.android.enabl3androidsdk.common.domain.model.CommissionsDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.FeatureType
import io.enabl3.android.enabl3androidsdk.common.domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.HasWalletDomainModel
import io.enabl3.android.enabl3androidsdk.common.domain.model.UserInfoDomainModel
import io.enabl3.android.enabl3androidsdk.main.domain.model.AppColorsDomainModel
import java.math.BigDecimal

interface UserRepository {
    /**
     * The tests expect fetched colours to be stored locally and returned again when the server
     * refuses, and NoSuchElementException when none were stored.
     */
    suspend fun getWidgetThemeColors(): AppColorsDomainModel
    fun getUserFeatures(): GetUserFeaturesDomainModel
    fun markNewFriendsJoinedSeen()
    fun markFirstVisit()
    suspend fun getSelectedBalance(): BigDecimal
    fun getWidgetBalance(): BigDecimal
    fun getCommissions(): CommissionsDomainModel
    fun getWeb3Balance(): BigDecimal
    suspend fun getUserInfo(): UserInfoDomainModel
    fun hasWallet(): HasWalletDomainModel
    suspend fun getFeatures(): Set<FeatureType>
    suspend fun setBalanceSelected(isSelected: Boolean)
}
