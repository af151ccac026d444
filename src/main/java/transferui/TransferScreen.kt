package transferui

import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.di.ScreenHolder
import app.ui.compose.ClickableTextButton
import app.ui.compose.SubScreen
import app.ui.compose.TextComponents
import app.ui.compose.TextFieldColorsLambda
import app.ui.nav.NavigateUpAction
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.R
import modules.TransferViewModel

/**
 * Moves tokens from the web3 wallet to the widget balance (in) or back (out).
 */
@Composable
fun TransferScreen(holder: ScreenHolder<TransferViewModel>, isTransferIn: Boolean) = SubScreen(
    stringResource(if (isTransferIn) R.string.transfer_in else R.string.transfer_out),
    NavigateUpAction(holder.navigation.navController)
) {
    val viewModel = holder.viewModel
    LaunchedEffect(Unit) { viewModel.load() }
    val info = viewModel.info.collectAsState().value ?: return@SubScreen
    val token = Enabl3.tokenName
    TextComponents.captionText(text = stringResource(R.string.widget_balance))
    TextComponents.amountText(token, info.widgetBalance)
    TextComponents.captionText(text = stringResource(R.string.web3_balance))
    TextComponents.secondaryAmountText(token, info.web3Balance)
    TextComponents.captionText(text = stringResource(R.string.commission_s, info.transferPercent.toPlainString()))
    TextField(
        value = viewModel.amount.collectAsState().value,
        onValueChange = { viewModel.amount.value = it },
        label = { Text(stringResource(R.string.amount)) },
        colors = TextFieldColorsLambda.instance()
    )
    ClickableTextButton(stringResource(R.string.transfer), onClick = { viewModel.transfer(isTransferIn) })
}
