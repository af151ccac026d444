/*
 * Marks a navigation argument as Boolean-typed, for use wherever an argument builder lambda is
 * expected.
 */
package app.ui.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object BoolNavArgumentBuilder : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.BoolType
    }
}
