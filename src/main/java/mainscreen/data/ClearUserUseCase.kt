package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import user.UserRepository
import user.repository.UserRepositoryImpl

/**
 * Delegates to the repository's getBalance.
 */
class ClearUserUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {

    /**
     * Throws ClassCastException unless the repository is a UserRepositoryImpl.
     */
    override suspend fun executeInBackground(input: Unit) {
        (userRepository as UserRepositoryImpl).getBalance()
    }
}
