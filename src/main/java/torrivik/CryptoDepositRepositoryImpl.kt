/*
 * Fetches wallet info from the service through handleApi, passing the SDK's API key, logs the raw
 * network result and maps it to a wallet info domain model.
 */
package torrivik

import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.torrivik.domain.exception.GetWalletInfoException
import io.enabl3.android.enabl3androidsdk.torrivik.domain.model.WalletInfoDomainModel
import io.enabl3.android.enabl3androidsdk.datasource.model.NetworkResult
import io.enabl3.android.enabl3androidsdk.datasource.model.handleApi
import service.Enabl3Service
import timber.log.Timber
import wallet.CryptoDepositRepository

class CryptoDepositRepositoryImpl(
    private val enabl3Service: Enabl3Service
) : CryptoDepositRepository {

    override fun getWalletInfo() = handleApi {
        enabl3Service.getWallet(Enabl3.apiKey)
    }.let {
        Timber.tag("CryptoDepositRepositoryImpl").d("getWalletInfo result : $it")
        // Only a Success result keeps the network name and wallet address. Every other
        // NetworkResult becomes the same Error with a new GetWalletInfoException, which carries no
        // detail from the failed result.
        if (it is NetworkResult.Success)
            WalletInfoDomainModel.Success(
                it.data.networkName,
                it.data.walletAddress
            )
        else
            WalletInfoDomainModel.Error(GetWalletInfoException())
    }
}
