/*
 * Captures a program day's model, modifier and selection flag; invoke draws them as a
 * HoldProgramDayCard.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.enabl3.android.enabl3androidsdk.hold.ui.model.HoldProgramDayModel

internal class HoldProgramDayItemLambda(
    val model: HoldProgramDayModel,
    val modifier: Modifier,
    val selected: Boolean,
) {
    @Composable
    operator fun invoke() = HoldProgramDayCard(model, modifier, selected)
}
