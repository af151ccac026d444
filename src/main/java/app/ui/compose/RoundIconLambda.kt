/*
 * Draws a drawable resource as a tinted icon on a round background in the theme's colors.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ComponentTheme

internal class RoundIconLambda(val iconRes: Int) {
    @Composable
    operator fun invoke() {
        // The background comes before padding, so the circle fills the whole area and the icon is
        // inset 10dp inside it.
        val iconModifier = Modifier.fillMaxSize()
            .background(ComponentTheme.colors.buttonBackground.value, ComponentTheme.shapes.round)
            .padding(10.dp)
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = iconModifier,
            tint = ComponentTheme.colors.content.value,
        )
    }
}
