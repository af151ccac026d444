/*
 * Small use cases, each running one background step: calling the service, asking the user
 * repository, or reading or writing the preference store. Each extends BackgroundExecutingUseCase,
 * so execute runs its body on the io context. The selected-balance case also writes its result to
 * the store, where balanceFlow can read it later.
 */
package common

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import datastore.SetBalanceTransform
import datastore.SetFeaturesTransform
import datastore.UserPreferencesDataStore
import androidx.datastore.preferences.core.edit
import io.enabl3.android.enabl3androidsdk.common.domain.model.FeatureType
import io.enabl3.android.enabl3androidsdk.common.domain.model.GetUserFeaturesDomainModel
import io.enabl3.android.enabl3androidsdk.datasource.model.dataOrThrow
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import service.Enabl3Service
import user.UserRepository

class GetAppCheckUseCase(
    private val enabl3Service: Enabl3Service,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Boolean>(coroutineContextProvider) {
    /**
     * Returns the value field of the unwrapped response. An exception from the call or from
     * dataOrThrow propagates out of execute.
     */
    override suspend fun executeInBackground(input: Unit) =
        handleApi { enabl3Service.appCheck() }.dataOrThrow().value
}

/**
 * The balance the user selected, kept on the device as the last known balance.
 */
class GetSelectedBalanceUseCase(
    private val userRepository: UserRepository,
    private val preferencesDataStore: UserPreferencesDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, BigDecimal>(coroutineContextProvider) {
    /**
     * The store edit finishes before the balance is returned. If the repository or the edit
     * throws, no balance is returned.
     */
    override suspend fun executeInBackground(input: Unit) = userRepository.getSelectedBalance().also {
        // Kept as plain text, so 12.50 is stored as "12.50".
        preferencesDataStore.dataStore.edit(SetBalanceTransform(it))
    }
}

class GetUserFeaturesUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, GetUserFeaturesDomainModel>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) = userRepository.getUserFeatures()
}

class GetWeb3SelectedUseCase(
    private val preferencesDataStore: UserPreferencesDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Boolean>(coroutineContextProvider) {
    /**
     * Takes only the current stored flag, false when it was never written, rather than following
     * later changes.
     */
    override suspend fun executeInBackground(input: Unit) = preferencesDataStore.balanceSelectedFlow.first()
}

class SetEnabledFeaturesUseCase(
    private val preferencesDataStore: UserPreferencesDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Set<FeatureType>, Unit>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Set<FeatureType>) {
        // Replaces the stored set with the enum names, so {WEB3, DEPOSIT} becomes {"WEB3",
        // "DEPOSIT"}. An empty input stores an empty set.
        preferencesDataStore.dataStore.edit(SetFeaturesTransform(input.map { it.name }.toSet()))
    }
}
