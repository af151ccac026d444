/*
 * Runs one preferences data store edit with a PreferencesEditBlock built from null, reaching the
 * store through the concrete repository. Unlike ClearPreferencesUseCase, it does not call
 * markFirstVisit first.
 */
package mainscreen.data

import androidx.datastore.preferences.core.edit
import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import preferences.PreferencesEditBlock
import user.UserRepository
import user.repository.UserRepositoryImpl

/**
 * Clears the user's data kept on the device.
 */
class ClearUserUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {

    /**
     * Works only when the repository is a UserRepositoryImpl, since the cast throws otherwise. The
     * call suspends until the data store edit has completed.
     */
    override suspend fun executeInBackground(input: Unit) {
        (userRepository as UserRepositoryImpl).preferencesDataStore.dataStore.edit(PreferencesEditBlock(null))
    }
}
