package transfer

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.enabl3androidsdk.common.domain.model.CommissionsDomainModel
import io.enabl3.android.enabl3androidsdk.datasource.model.NetworkResult
import io.enabl3.android.enabl3androidsdk.datasource.model.dataOrThrow
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import io.enabl3.android.enabl3androidsdk.datasource.model.request.TransferRequestBody
import java.math.BigDecimal
import service.Enabl3Service
import user.UserRepository

data class TransferInfo(val widgetBalance: BigDecimal, val web3Balance: BigDecimal, val transferPercent: BigDecimal)

class GetTransferInfoUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, TransferInfo>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit): TransferInfo {
        val percent = when (val commissions = userRepository.getCommissions()) {
            is CommissionsDomainModel.Success -> commissions.transferPercent
            is CommissionsDomainModel.Error -> throw commissions.exception
        }
        return TransferInfo(userRepository.getWidgetBalance(), userRepository.getWeb3Balance(), percent)
    }
}

/**
 * The server answers a done transfer with no body.
 */
class TransferUseCase(
    private val enabl3Service: Enabl3Service,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<TransferRequestBody, Unit>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: TransferRequestBody) {
        val result = handleApi { enabl3Service.transfer(input) }
        if (result !is NetworkResult.SuccessWithoutBody) result.dataOrThrow()
    }
}
