/*
 * Keeps SDK-wide settings in one process-wide object and provides the two entry points a host app
 * calls. init stores the token in Bearer form and starts InitCoroutine in the background. open
 * records the chosen animation and launches MainSDKActivity, which reads enterAnimation and hashes
 * apiKey for Sentry, so init should run first.
 */
package io.enabl3.android.enabl3androidsdk

import startup.InitCoroutine
import android.content.Context
import android.content.Intent
import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity
import io.sentry.Sentry
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Default Enabl3 configuration.
 */
object Enabl3 {
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    internal var apiKey: String = ""
    internal var isDarkTheme = true
    internal var tokenName: String = ""
    internal var tokenExchangeRate: BigDecimal = BigDecimal.ZERO

    internal var enterAnimation: StartAnimation = StartAnimation.None

    // Store the application context globally
    internal var applicationContext: Context? = null

    fun setApplicationContext(context: Context) {
        applicationContext = context
    }

    /**
     * Initializes the Enabl3 SDK with the given token.
     */
    fun init(context: Context, token: String) {
        try {
            // The prefixed string, not the raw token, is what MainSDKActivity digests.
            apiKey = "Bearer $token"
            // launch returns at once, and InitCoroutine runs on a Default-dispatcher thread after
            // init has returned.
            coroutineScope.launch {
                InitCoroutine(context = context, sessionToken = token)
            }
        } catch (e: Exception) {
            Sentry.captureException(e)
            e.printStackTrace()
        }
    }

    /**
     * Opens the Enabl3 SDK activity with the given enter animation.
     */
    fun open(context: Context, startAnimation: StartAnimation = StartAnimation.None) {
        try {
            // This is set before startActivity because the new activity reads it in onCreate and
            // again in finish.
            enterAnimation = startAnimation
            val intent = Intent(context, MainSDKActivity::class.java)
            context.startActivity(intent)
        } catch (e: Exception) {
            Sentry.captureException(e)
            e.printStackTrace()
        }
    }
}
