package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import datastore.UserPreferencesDataStore
import io.enabl3.android.enabl3androidsdk.main.domain.model.AppColorsDomainModel
import kotlinx.coroutines.flow.first
import user.UserRepository

/**
 * The colours stored by the last theme load; fails while none are stored.
 */
class GetLocalWidgetThemeColorsUseCase(
    private val preferencesDataStore: UserPreferencesDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, AppColorsDomainModel>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) = preferencesDataStore.appColorsFlow().first()
}

/**
 * The server's widget theme; the repository stores it and falls back to the stored colours.
 */
class GetWidgetThemeColorsUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, AppColorsDomainModel>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) = userRepository.getWidgetThemeColors()
}
