/*
 * Holds a text button's arguments so that a later invoke call renders ClickableTextButton with
 * them.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ButtonContentLambda(val text: String, val modifier: Modifier, val enabled: Boolean, val onClick: () -> Unit, val elevation: Float) {
    @Composable
    operator fun invoke() = ClickableTextButton(text, modifier, enabled, onClick, elevation)
}
