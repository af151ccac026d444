/*
 * Hosts the SDK's Compose UI in one activity. onCreate starts Sentry and applies the opening
 * animation chosen in Enabl3.open. It then builds a ViewModelFactoryModule, publishes it through
 * ActiveActivityHolder, takes MainViewModel from it, starts MainStateCollector and sets the
 * content, and finish applies the matching closing animation. The custom tab helper is bound
 * between onStart and onStop and detached in onDestroy, while the companion makes Sentry log each
 * outgoing event through Timber and name the user by a SHA-256 hex digest of Enabl3.apiKey.
 */
package io.enabl3.android.enabl3androidsdk.app

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.di.ViewModelFactoryModule
import app.main.MainContentLambda
import app.main.MainStateCollector
import app.main2.MainViewModel
import customtab.CustomTabActivityHelper
import customtab.CustomTabHost
import activityscope.ActiveActivityHolder
import activityscope.SentryScopeHelper
import io.enabl3.android.enabl3androidsdk.Enabl3
import io.enabl3.android.enabl3androidsdk.R
import io.enabl3.android.enabl3androidsdk.StartAnimation
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.protocol.User
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import animation.AnimationPairResolver

class MainSDKActivity : ComponentActivity(), CustomTabHost {
    override lateinit var customTabActivityHelper: CustomTabActivityHelper
    internal lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the guarded block so that exceptions caught there are sent through an
        // initialised Sentry.
        initSentry()
        try {
            val enter = Enabl3.enterAnimation
            // With None no override is made, and the system default transition is used.
            if (enter != StartAnimation.None) {
                val (enterRes, exitRes) = AnimationPairResolver.resolveEnter(enter)
                // API 34 and later take the resource pair through overrideActivityTransition,
                // while older versions use the deprecated overridePendingTransition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        enterRes,
                        exitRes
                    )
                } else {
                    @Suppress("DEPRECATION")
                    run {
                        overridePendingTransition(enterRes, exitRes)
                    }
                }
            }
            SentryScopeHelper.bindScope(this)
            val component = ViewModelFactoryModule(this)
            // The component is published globally so other code can reach this activity's
            // component, and onDestroy clears it again.
            ActiveActivityHolder.activeActivityComponent = component
            mainViewModel = component.mainViewModel()
            // Collection runs on the main thread and is cancelled with lifecycleScope when the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                MainStateCollector(this@MainSDKActivity).collect()
            }

            setContent {
                AppRoot()
            }
        } catch (e: Throwable) {
            Sentry.captureException(e)
            e.printStackTrace()
        }
        // The helper is created outside the try so that onStart, onStop and onDestroy find it set
        // even when setup failed.
        customTabActivityHelper = CustomTabActivityHelper()
        customTabActivityHelper.setActivity(this)
    }

    @Composable
    private fun AppRoot() = MainContentLambda(this)()

    override fun onDestroy() {
        super.onDestroy()
        ActiveActivityHolder.clear()
        customTabActivityHelper.setActivity(null)
    }

    override fun onStart() {
        super.onStart()
        customTabActivityHelper.bindCustomTabsService(this)
    }

    override fun onStop() {
        super.onStop()
        customTabActivityHelper.unbindCustomTabsService(this)
    }

    /**
     * super.finish runs first because the transition override applies to the close that finish
     * starts.
     */
    override fun finish() {
        super.finish()
        val exit = Enabl3.enterAnimation
        if (exit != StartAnimation.None) {
            val (enterRes, exitRes) = AnimationPairResolver.resolveExit(exit)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    enterRes,
                    exitRes
                )
            } else {
                @Suppress("DEPRECATION")
                run {
                    overridePendingTransition(enterRes, exitRes)
                }
            }
        }
    }

    fun initSentry() {
        Sentry.init { options -> configureSentry(this, options) }
        Sentry.configureScope { scope -> setSentryUser(scope) }
    }

    companion object {
        private fun configureSentry(context: MainSDKActivity, options: SentryOptions) {
            // An empty DSN leaves Sentry disabled.
            options.dsn = context.getString(R.string.sentry_dsn)
            options.release =
                "io.enabl3.android.enabl3androidsdk@${context.getString(R.string.versionName)}"
            options.addInAppInclude("io.enabl3.android.enabl3androidsdk")
            options.isDebug = false
            options.tags["App Name"] = context.getString(R.string.enabl3)
            options.isSendClientReports = false
            options.environment = "release"
            // The callback returns the event unchanged, so logging never drops an event.
            options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                logSentryEvent(event, hint)
            }
        }

        private fun logSentryEvent(sentryEvent: SentryEvent, hint: Hint): SentryEvent {
            Timber.tag("Sentry").d("Sentry event: $sentryEvent")
            Timber.tag("Sentry").d("Sentry hint: $hint")
            return sentryEvent
        }

        private fun setSentryUser(scope: IScope) {
            val user = User()
            // Only a digest of the API key is reported, never the token itself
            user.username = sha256Hex(Enabl3.apiKey)
            scope.user = user
        }

        /**
         * Each digest byte becomes two lowercase hex digits, negative bytes included (-1 gives
         * ff), so the 32-byte SHA-256 result is a 64-character string.
         */
        private fun sha256Hex(value: String): String =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
                .joinToString("") { "%02x".format(it) }

    }
}
