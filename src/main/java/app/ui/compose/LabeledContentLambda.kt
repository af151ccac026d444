/*
 * Keeps an action button's modifier, handler, label and content; invoke passes them unchanged to
 * ActionButton.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class LabeledContentLambda(val modifier: Modifier, val onClick: () -> Unit, val label: String, val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() = ActionButton(modifier, onClick, label, content)
}
