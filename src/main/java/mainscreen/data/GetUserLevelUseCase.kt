/*
 * Reads the user's Level once from the preferences data store's level flow.
 */
package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import kotlinx.coroutines.flow.first
import user.UserRepository
import user.repository.UserRepositoryImpl

class GetUserLevelUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Level>(coroutineContextProvider) {

    override suspend fun executeInBackground(input: Unit): Level {
        // first() returns only the flow's first emission, suspending until there is one. The cast
        // fails for any repository that is not a UserRepositoryImpl.
        return (userRepository as UserRepositoryImpl).preferencesDataStore.levelFlow.first()
    }
}
