package modules

import androidx.lifecycle.ViewModel
import app.di.ViewModelFactoryModule
import app.notification.NotificationToUiMapper
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.enabl3androidsdk.datasource.model.request.TransferRequestBody
import io.enabl3.android.enabl3androidsdk.main.domain.model.MainScreenDataDomainModel
import io.enabl3.android.enabl3androidsdk.main.domain.model.RefreshMainScreenDomainModel
import io.enabl3.android.enabl3androidsdk.torrivik.domain.model.WalletInfoDomainModel
import kotlinx.coroutines.flow.MutableStateFlow
import transfer.TransferInfo

/**
 * A screen's view model. Its factory hands it the component and the screen's notifier.
 */
abstract class ScreenViewModel : ViewModel() {
    internal lateinit var component: ViewModelFactoryModule
    internal lateinit var notifier: NotificationToUiMapper

    /**
     * Runs one of the component's use cases; a failure shows as the screen's notification.
     */
    protected fun <I, O> run(useCase: BackgroundExecutingUseCase<I, O>, input: I, onSuccess: (O) -> Unit) =
        component.useCaseExecutor.execute(useCase, input, onSuccess) { notifier.show(it.message.toString()) }
}

class MainViewModel : ScreenViewModel() {
    val data = MutableStateFlow<MainScreenDataDomainModel.Loaded?>(null)

    fun load() = run(component.getMainScreenDataUseCase, Unit) { result ->
        when (result) {
            is MainScreenDataDomainModel.Loaded -> data.value = result
            is MainScreenDataDomainModel.Error -> notifier.show(result.exception.message.toString())
        }
    }

    /**
     * Keeps what the refresh does not load.
     */
    fun refresh() = run(component.refreshMainScreenUseCase, Unit) { result ->
        when (result) {
            is RefreshMainScreenDomainModel.Loaded -> data.value = data.value?.run {
                copy(
                    operatorBalance = result.balance ?: operatorBalance,
                    dailyMissions = result.missions.take(3),
                    rewardList = result.rewards
                )
            }
            is RefreshMainScreenDomainModel.Error -> notifier.show(result.exception.message.toString())
        }
    }
}

class FaqViewModel : ScreenViewModel()

/**
 * The invitee's and the referrer's rewards.
 */
class InviteFriendViewModel : ScreenViewModel() {
    val rewards = MutableStateFlow<Pair<Int, Int>?>(null)

    fun load() = run(component.getReferralRewardsUseCase, Unit) { rewards.value = it }
}

class CreateWalletViewModel : ScreenViewModel() {
    val hasWallet = MutableStateFlow<Boolean?>(null)
    val wallet = MutableStateFlow<WalletInfoDomainModel.Success?>(null)

    fun load() = run(component.hasWalletUseCase, Unit) { hasWallet.value = it }

    fun createWallet() = run(component.createWalletUseCase, Unit) {
        wallet.value = it
        hasWallet.value = true
    }
}

class CryptoDepositViewModel : ScreenViewModel() {
    val wallet = MutableStateFlow<WalletInfoDomainModel.Success?>(null)

    fun load() = run(component.getWalletInfoUseCase, Unit) { result ->
        when (result) {
            is WalletInfoDomainModel.Success -> wallet.value = result
            is WalletInfoDomainModel.Error -> notifier.show(result.exception.message.toString())
        }
    }
}

class TransferViewModel : ScreenViewModel() {
    val info = MutableStateFlow<TransferInfo?>(null)
    val amount = MutableStateFlow("")

    fun load() = run(component.getTransferInfoUseCase, Unit) { info.value = it }

    /**
     * Moves the typed amount; on success the balances are loaded again.
     */
    fun transfer(transferIn: Boolean) = run(component.transferUseCase, TransferRequestBody(amount.value, transferIn)) {
        amount.value = ""
        load()
    }
}
