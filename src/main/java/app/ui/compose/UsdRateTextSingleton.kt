package app.ui.compose

import androidx.compose.runtime.Composable

/**
 * Stable callable for constant USD exchange rate text.
 */
internal object UsdRateTextSingleton {
    /**
     * The rate is a fixed literal, not computed from any live value.
     */
    val instance: @Composable () -> Unit = { TextComponents.text(text = "1 TKN = 0.0001 USD") }
}
