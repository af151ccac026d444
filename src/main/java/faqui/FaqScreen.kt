/*
 * Lists questions and their answers from two string arrays, then offers a button that opens the
 * help URL.
 */
package faqui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.di.ScreenHolder
import app.ui.compose.ClickableTextButton
import app.ui.compose.SubScreen
import app.ui.compose.TextComponents
import app.ui.nav.NavigateUpAction
import io.enabl3.android.enabl3androidsdk.R
import modules.FaqViewModel

@Composable
fun FaqScreen(holder: ScreenHolder<FaqViewModel>) =
    SubScreen(stringResource(R.string.faq), NavigateUpAction(holder.navigation.navController)) {
        val answers = stringArrayResource(R.array.faq_answers)
        // Answers are paired with questions by index. The answers array needs at least as many
        // items as the questions array, or answers[i] throws.
        stringArrayResource(R.array.faq_questions).forEachIndexed { i, question ->
            TextComponents.text(question)
            TextComponents.captionText(text = answers[i])
        }
        // Read during composition, because a CompositionLocal cannot be read inside the click
        // lambda.
        val uriHandler = LocalUriHandler.current
        val helpUrl = stringResource(R.string.faq_help_url)
        ClickableTextButton(stringResource(R.string.help_center), onClick = { uriHandler.openUri(helpUrl) })
    }
