/*
 * Collects palette emissions. On each one it reads the view model's current systemBarStyle and
 * passes it to enableEdgeToEdge for both the status bar and the navigation bar. The style is
 * whatever value the view model holds at the moment the palette arrives.
 */
package app.main

import androidx.activity.enableEdgeToEdge
import app.ui.theme.AppColors
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * On each new palette, styles the system bars as the view model judged its background.
 */
internal class SystemBarStyleCollector(private val activity: MainSDKActivity) : FlowCollector<AppColors> {
    override suspend fun emit(value: AppColors) {
        val style = activity.mainViewModel.systemBarStyle.value
        activity.enableEdgeToEdge(style, style)
    }
}
