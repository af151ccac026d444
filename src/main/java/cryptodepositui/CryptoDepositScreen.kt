/*
 * Shows where to deposit tokens. After the view model loads a wallet, it names the token and the
 * network and shows the wallet address as a caption.
 */
package cryptodepositui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.di.ScreenHolder
import app.ui.compose.SubScreen
import app.ui.compose.TextComponents
import app.ui.nav.NavigateUpAction
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.R
import modules.CryptoDepositViewModel

/**
 * Where to send tokens to fill the wallet.
 */
@Composable
fun CryptoDepositScreen(holder: ScreenHolder<CryptoDepositViewModel>) =
    SubScreen(stringResource(R.string.deposit), NavigateUpAction(holder.navigation.navController)) {
        // The key Unit never changes, so recomposition does not reload.
        LaunchedEffect(Unit) { holder.viewModel.load() }
        // Nothing is shown until a wallet has loaded.
        val wallet = holder.viewModel.wallet.collectAsState().value ?: return@SubScreen
        TextComponents.text(stringResource(R.string.deposit_s_on_s, Enabl3.tokenName, wallet.networkName))
        TextComponents.captionText(text = wallet.walletAddress)
    }
