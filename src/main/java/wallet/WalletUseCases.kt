/*
 * Three Unit-input use cases do their work in executeInBackground. One passes the repository's
 * wallet info through. Another turns HasWalletDomainModel into a Boolean or a thrown exception.
 * The third posts a wallet creation through handleApi and rebuilds the answer as
 * WalletInfoDomainModel.Success.
 */
package wallet

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.enabl3androidsdk.common.domain.model.HasWalletDomainModel
import io.enabl3.android.enabl3androidsdk.datasource.model.dataOrThrow
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import io.enabl3.android.enabl3androidsdk.torrivik.domain.model.WalletInfoDomainModel
import service.Enabl3Service
import user.UserRepository

class GetWalletInfoUseCase(
    private val cryptoDepositRepository: CryptoDepositRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, WalletInfoDomainModel>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) = cryptoDepositRepository.getWalletInfo()
}

class HasWalletUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Boolean>(coroutineContextProvider) {
    /**
     * A Success gives its flag and an Error is rethrown, so a failed check never reads as having
     * no wallet.
     */
    override suspend fun executeInBackground(input: Unit) = when (val result = userRepository.hasWallet()) {
        is HasWalletDomainModel.Success -> result.hasWallet
        is HasWalletDomainModel.Error -> throw result.exception
    }
}

class CreateWalletUseCase(
    private val enabl3Service: Enabl3Service,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, WalletInfoDomainModel.Success>(coroutineContextProvider) {
    /**
     * Only the network name and wallet address of the answer are kept.
     */
    override suspend fun executeInBackground(input: Unit) =
        handleApi { enabl3Service.createWallet() }.dataOrThrow()
            .let { WalletInfoDomainModel.Success(it.networkName, it.walletAddress) }
}
