/*
 * Shows the invitee and referrer rewards and a share button. It loads the view model once and
 * shows nothing until the reward pair arrives. It then offers a plain-text invitation through the
 * system share chooser.
 */
package invitefriendui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.di.ScreenHolder
import app.ui.compose.ClickableTextButton
import app.ui.compose.SubScreen
import app.ui.compose.TextComponents
import app.ui.nav.NavigateUpAction
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.R
import modules.InviteFriendViewModel

@Composable
fun InviteFriendScreen(holder: ScreenHolder<InviteFriendViewModel>) =
    SubScreen(stringResource(R.string.invite_friend), NavigateUpAction(holder.navigation.navController)) {
        LaunchedEffect(Unit) { holder.viewModel.load() }
        // Destructured as invitee reward, then referrer reward; nothing below is composed until
        // rewards are present.
        val (inviteeReward, referrerReward) = holder.viewModel.rewards.collectAsState().value ?: return@SubScreen
        val token = Enabl3.tokenName
        TextComponents.text(stringResource(R.string.invitee_reward_d_s, inviteeReward, token))
        TextComponents.text(stringResource(R.string.referrer_reward_d_s, referrerReward, token))
        val context = LocalContext.current
        // Built during composition, because stringResource cannot be called inside onClick.
        val invitation = stringResource(R.string.invitation_d_s, inviteeReward, token)
        // Opens a chooser with no title so the user picks the sharing app; the message quotes only
        // the invitee reward.
        ClickableTextButton(stringResource(R.string.share), onClick = {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, invitation)
            context.startActivity(Intent.createChooser(send, null))
        })
    }
