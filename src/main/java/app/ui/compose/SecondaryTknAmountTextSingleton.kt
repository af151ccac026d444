package app.ui.compose

import androidx.compose.runtime.Composable
import java.math.BigDecimal

/**
 * Stable callable for secondary TKN amount formatting.
 */
internal object SecondaryTknAmountTextSingleton {
    /**
     * Same fixed 150 TKN as TknAmountTextSingleton, in secondary style.
     */
    val instance: @Composable () -> Unit = { TextComponents.secondaryAmountText("TKN", BigDecimal(150)) }
}
