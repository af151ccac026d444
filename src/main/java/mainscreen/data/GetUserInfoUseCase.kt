package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import io.enabl3.android.enabl3androidsdk.common.domain.model.UserInfoDomainModel
import user.UserRepository

class GetUserInfoUseCase(
    private val userRepository: UserRepository,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, UserInfoDomainModel>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) = userRepository.getUserInfo()
}
