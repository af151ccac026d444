/*
 * Wraps a callback in a class; invoking it only runs onClick.
 */
package app.ui.compose

internal class ClickHandler(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
