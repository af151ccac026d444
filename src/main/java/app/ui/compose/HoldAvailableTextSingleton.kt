/*
 * Supplies one shared composable that shows the hold-availability caption across the full width.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.enabl3.android.enabl3androidsdk.R

/**
 * Stable callable for the hold-availability caption.
 */
internal object HoldAvailableTextSingleton {
    /**
     * The string is resolved inside the composable, so it is read from current resources each time
     * it composes.
     */
    val instance: @Composable () -> Unit = {
        val text = stringResource(R.string.hold_available_only_from_widget_balance)
        TextComponents.captionText(modifier = Modifier.fillMaxWidth(), text = text)
    }
}
