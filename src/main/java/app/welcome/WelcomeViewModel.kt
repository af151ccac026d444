package app.welcome

import io.enabl3.android.enabl3androidsdk.architecture.domain.UseCaseExecutor
import io.enabl3.android.enabl3androidsdk.architecture.presentation.viewmodel.BaseViewModel
import io.enabl3.android.enabl3androidsdk.welcome.presentation.model.WelcomeScreenState

/**
 * This is a view model which is used for the welcome screen.
 */
class WelcomeViewModel(
    useCaseExecutor: UseCaseExecutor,
) : BaseViewModel(useCaseExecutor) {

    /**
     * The screen always starts from a default WelcomeScreenState; no arguments are passed in.
     */
    override fun getInitialViewState(): WelcomeScreenState = WelcomeScreenState()
}
