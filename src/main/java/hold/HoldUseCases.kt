/*
 * Two use cases that fetch hold programs from the service on the io context: the programs on offer
 * and the ones the user has running. Both return the unwrapped list, and failures propagate from
 * execute.
 */
package hold

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.enabl3androidsdk.datasource.model.dataOrThrow
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import io.enabl3.android.enabl3androidsdk.hold.ui.model.HoldProgramDayModel
import service.Enabl3Service

class GetAvailableHoldsUseCase(
    private val enabl3Service: Enabl3Service,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, List<HoldProgramDayModel>>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) =
        handleApi { enabl3Service.getAvailableHolds() }.dataOrThrow()
}

class GetUserActiveHoldsUseCase(
    private val enabl3Service: Enabl3Service,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, List<HoldProgramDayModel>>(coroutineContextProvider) {
    /**
     * Differs from the available-holds case only in the endpoint it calls.
     */
    override suspend fun executeInBackground(input: Unit) =
        handleApi { enabl3Service.getActiveHolds() }.dataOrThrow()
}
