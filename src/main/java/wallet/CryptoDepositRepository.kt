/*
 * Declares the one blocking wallet-info lookup that GetWalletInfoUseCase calls.
 */
package wallet

import io.enabl3.android.enabl3androidsdk.torrivik.domain.model.WalletInfoDomainModel

interface CryptoDepositRepository {
    fun getWalletInfo(): WalletInfoDomainModel
}
