/*
 * Reads the current balance once from the preferences data store's balance flow and returns it.
 */
package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import user.UserRepository
import user.repository.UserRepositoryImpl

class GetUserBalanceUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, BigDecimal>(coroutineContextProvider) {

    override suspend fun executeInBackground(input: Unit): BigDecimal {
        // first() suspends until the flow emits, returns that value and stops collecting, so later
        // balance changes are not seen. The repository must be a UserRepositoryImpl or the cast
        // throws.
        return (userRepository as UserRepositoryImpl).preferencesDataStore.balanceFlow.first()
    }
}
