/*
 * Wraps a callback in a class; invoking it only runs onClick.
 */
package app.ui.compose

internal class DismissClickHandler(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
