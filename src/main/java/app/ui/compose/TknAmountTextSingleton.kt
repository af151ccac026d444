package app.ui.compose

import androidx.compose.runtime.Composable
import java.math.BigDecimal

/**
 * Stable callable for TKN token amount formatting.
 */
internal object TknAmountTextSingleton {
    /**
     * The amount is fixed at 150 TKN, so every caller shows the same value.
     */
    val instance: @Composable () -> Unit = { TextComponents.amountText("TKN", BigDecimal(150)) }
}
