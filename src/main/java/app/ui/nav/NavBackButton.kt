/*
 * An icon button that draws the close icon in the primary text colour, with the close string as
 * its content description for accessibility services. What leaving does is up to onClick.
 */
package app.ui.nav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.ComponentTheme
import io.enabl3.android.enabl3androidsdk.R

/**
 * Leaves the SDK.
 */
@Composable
fun NavBackButton(onClick: () -> Unit) = IconButton(onClick = onClick) {
    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), tint = ComponentTheme.colors.textPrimary.value)
}
