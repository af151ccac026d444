package navigateupui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.ComponentTheme
import io.enabl3.android.enabl3androidsdk.R

/**
 * Returns to the screen before this one.
 */
@Composable
fun NavigateUpButton(onNavigateUp: () -> Unit) = IconButton(onClick = onNavigateUp) {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.navigate_up),
        tint = ComponentTheme.colors.textPrimary.value
    )
}
