package app.main

import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity

internal class MainStateCollector(private val activity: MainSDKActivity) {
    /**
     * Suspends while viewState is collected; each emission goes to SystemBarStyleCollector.
     */
    suspend fun collect(): Nothing =
        activity.mainViewModel.viewState.collect(SystemBarStyleCollector(activity))
}
