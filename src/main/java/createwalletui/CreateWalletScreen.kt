/*
 * Shows the wallet-creation screen. It loads the view model once, then states whether a wallet
 * exists and shows the network and address when a wallet is known. A button asks the view model to
 * create a wallet.
 */
package createwalletui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.di.ScreenHolder
import app.ui.compose.ClickableTextButton
import app.ui.compose.SubScreen
import app.ui.compose.TextComponents
import app.ui.nav.NavigateUpAction
import io.enabl3.android.enabl3androidsdk.R
import modules.CreateWalletViewModel

@Composable
fun CreateWalletScreen(holder: ScreenHolder<CreateWalletViewModel>) =
    SubScreen(stringResource(R.string.create_wallet), NavigateUpAction(holder.navigation.navController)) {
        val viewModel = holder.viewModel
        LaunchedEffect(Unit) { viewModel.load() }
        // Until hasWallet is known, nothing below this line is composed, the button included.
        val hasWallet = viewModel.hasWallet.collectAsState().value ?: return@SubScreen
        TextComponents.text(stringResource(if (hasWallet) R.string.wallet_exists else R.string.no_wallet))
        viewModel.wallet.collectAsState().value?.let {
            TextComponents.captionText(text = "${it.networkName} · ${it.walletAddress}")
        }
        // Disabled once a wallet exists, so createWallet cannot be requested twice from here.
        ClickableTextButton(stringResource(R.string.create_wallet), enabled = !hasWallet, onClick = { viewModel.createWallet() })
    }
