package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import user.UserRepository
import user.repository.UserRepositoryImpl

/**
 * Refreshes user info through the repository.
 */
class RefreshUserUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {

    /**
     * Throws ClassCastException unless the repository is a UserRepositoryImpl.
     */
    override suspend fun executeInBackground(input: Unit) {
        (userRepository as UserRepositoryImpl).getUserInfo()
    }
}
