/*
 * Shared Compose pieces for the SDK's screens. Surfaces and accents come from AppThemeLocal, the
 * palette AppTheme provides. Text and button colours come from ComponentTheme, and type styles
 * from MaterialTheme. SubScreen gives every secondary screen its scrolling column with an up
 * button and a title, and TextComponents sets the text styles the other pieces use for their
 * labels.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ComponentTheme
import app.ui.theme.AppThemeLocal
import io.enabl3.android.enabl3androidsdk.R
import io.enabl3.android.enabl3androidsdk.hold.ui.model.HoldProgramDayModel
import io.enabl3.android.enabl3androidsdk.missions.ui.model.MissionUiModel
import java.math.BigDecimal
import navigateupui.NavigateUpButton

/**
 * The snackbar uses the surface colour with primary text and sits 16dp in from the edges.
 */
@Composable
fun SnackbarMessage(message: String) = Snackbar(
    modifier = Modifier.padding(16.dp),
    containerColor = AppThemeLocal.current.surface.value,
    contentColor = ComponentTheme.colors.textPrimary.value
) { Text(message) }

/**
 * elevation is the last parameter, not onClick, so onClick can't be passed as a trailing lambda.
 * Elevation is in dp, and the default 0 gives a flat button.
 */
@Composable
fun ClickableTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    elevation: Float = 0f
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = ButtonDefaults.buttonColors(
        containerColor = ComponentTheme.colors.buttonBackground.value,
        contentColor = ComponentTheme.colors.content.value
    ),
    elevation = ButtonDefaults.buttonElevation(elevation.dp)
) { Text(text) }

/**
 * A round icon over its label; the whole of it is the button.
 */
@Composable
fun ActionButton(modifier: Modifier, onClick: () -> Unit, label: String, content: @Composable () -> Unit) = Column(
    modifier.clickable(onClick = onClick).padding(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The icon area is always 48dp square, whatever the content draws.
    Box(Modifier.size(48.dp)) { content() }
    TextComponents.captionText(text = label)
}

/**
 * A hold program; the one the user holds in has an accent border.
 */
@Composable
fun HoldProgramDayCard(model: HoldProgramDayModel, modifier: Modifier, selected: Boolean) {
    val colors = AppThemeLocal.current
    val shape = RoundedCornerShape(8.dp)
    // Selected or not, the border is 2dp wide, so selecting a card doesn't shift the layout. An
    // unselected card's border takes the surface colour and blends into its background.
    Column(
        modifier
            .border(2.dp, if (selected) colors.accent.value else colors.surface.value, shape)
            .background(colors.surface.value, shape)
            .padding(12.dp)
    ) {
        // The s_days string is formatted with model.days.
        TextComponents.text(stringResource(R.string.s_days, model.days))
        // toPlainString never uses exponent notation, so a reward of 1E+1 shows as 10%.
        TextComponents.captionText(text = "${model.rewardPercent.toPlainString()}%")
    }
}

@Composable
fun MissionItem(mission: MissionUiModel, onClick: () -> Unit) = Column(
    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)
) {
    TextComponents.text(mission.name)
    // Reward, due date and percent text are joined with middle dots on one caption line.
    TextComponents.captionText(text = "${mission.rewardAmount} · ${mission.dueDate} · ${mission.percentCompletedText}")
    // The indicator fills from 0 (empty) to 1 (full) using progressIndicatorValue as a Float.
    LinearProgressIndicator(
        progress = { mission.progressIndicatorValue.toFloat() },
        modifier = Modifier.fillMaxWidth(),
        color = AppThemeLocal.current.accent.value
    )
}

/**
 * A screen below the main one: its up button, its title, then its content.
 */
@Composable
fun SubScreen(title: String, onNavigateUp: () -> Unit, content: @Composable ColumnScope.() -> Unit) = Column(
    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
) {
    // The whole column scrolls, so long content scrolls the up button and the title off screen
    // too. Children are spaced 12dp apart.
    NavigateUpButton(onNavigateUp)
    Text(title, style = MaterialTheme.typography.titleLarge, color = ComponentTheme.colors.textPrimary.value)
    content()
}

/**
 * Amounts use headline or title size. Secondary amounts and captions use the primary text colour
 * at 70% alpha.
 */
object TextComponents {
    /**
     * The amount is printed plain and followed by the token name, so 150 with TKN shows as 150
     * TKN.
     */
    @Composable
    fun amountText(tokenName: String, amount: BigDecimal) = Text(
        "${amount.toPlainString()} $tokenName",
        style = MaterialTheme.typography.headlineMedium,
        color = ComponentTheme.colors.textPrimary.value
    )

    @Composable
    fun secondaryAmountText(tokenName: String, amount: BigDecimal) = Text(
        "${amount.toPlainString()} $tokenName",
        style = MaterialTheme.typography.titleMedium,
        color = ComponentTheme.colors.textPrimary.value.copy(alpha = 0.7f)
    )

    @Composable
    fun text(text: String, modifier: Modifier = Modifier) =
        Text(text, modifier, color = ComponentTheme.colors.textPrimary.value)

    @Composable
    fun captionText(modifier: Modifier = Modifier, text: String) = Text(
        text,
        modifier,
        style = MaterialTheme.typography.bodySmall,
        color = ComponentTheme.colors.textPrimary.value.copy(alpha = 0.7f)
    )
}
