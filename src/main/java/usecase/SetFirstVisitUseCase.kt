/*
 * Wraps UserRepository.markFirstVisit as a BackgroundExecutingUseCase with Unit in and Unit out,
 * so the caller gets nothing back but the repository's side effect.
 */
package usecase

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import user.UserRepository

/**
 * Tells the server that the user has visited.
 */
class SetFirstVisitUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) = userRepository.markFirstVisit()
}
