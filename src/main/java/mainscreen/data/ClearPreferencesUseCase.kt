/*
 * Calls markFirstVisit on the repository and then runs a preferences data store edit with a
 * PreferencesEditBlock built from null. The edit starts only after markFirstVisit returns.
 */
package mainscreen.data

import androidx.datastore.preferences.core.edit
import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import preferences.PreferencesEditBlock
import user.UserRepository
import user.repository.UserRepositoryImpl

class ClearPreferencesUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {

    /**
     * The injected repository must be a UserRepositoryImpl, because the cast throws
     * ClassCastException for any other implementation.
     */
    override suspend fun executeInBackground(input: Unit) {
        userRepository.markFirstVisit()
        (userRepository as UserRepositoryImpl).preferencesDataStore.dataStore
            .edit(PreferencesEditBlock(null))
    }
}
