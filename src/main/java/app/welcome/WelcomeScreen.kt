/*
 * Shows a welcome screen: a title, a body text and a continue button stacked in a padded
 * full-screen column. The column spaces its children 16 dp apart and centres the group vertically.
 * The button passes onContinue through unchanged, so the caller decides what continuing does.
 */
package app.welcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ClickableTextButton
import app.ui.compose.TextComponents
import app.ui.theme.ComponentTheme
import io.enabl3.android.enabl3androidsdk.R
import io.enabl3.android.enabl3androidsdk.welcome.presentation.model.WelcomeScreenState

@Composable
fun WelcomeScreen(state: WelcomeScreenState, onContinue: () -> Unit) = Column(
    Modifier.fillMaxSize().padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.CenterVertically)
) {
    // The colour comes from ComponentTheme, so this screen must sit under a provided palette or
    // composition fails.
    Text(
        stringResource(R.string.welcome_title),
        style = MaterialTheme.typography.headlineMedium,
        color = ComponentTheme.colors.textPrimary.value
    )
    TextComponents.text(stringResource(R.string.welcome_text))
    ClickableTextButton(stringResource(R.string.continue_label), onClick = onContinue)
}
