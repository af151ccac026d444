/*
 * Calls getUserInfo on the repository and discards its return value, so the refresh works only
 * through whatever that call does inside the repository.
 */
package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import user.UserRepository

class RefreshUserUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {

    override suspend fun executeInBackground(input: Unit) {
        userRepository.getUserInfo()
    }
}
