/*
 * Opens a link from an activity. If the device has a browser that offers Custom Tabs, the link
 * opens in a tab themed with four given colours. Otherwise it goes to whatever app handles a plain
 * VIEW intent.
 */
package app.customtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * showTitle defaults to true, so the tab's toolbar shows the page title.
 */
class CustomTabOptions(val showTitle: Boolean = true)

object CustomTabLauncher {
    /**
     * Opens the link in a custom tab with the given colours, or with a plain VIEW intent where no
     * browser offers custom tabs.
     */
    fun launch(
        activity: Activity,
        uri: Uri,
        options: CustomTabOptions,
        toolbarColor: Int,
        secondaryToolbarColor: Int,
        navigationBarColor: Int,
        navigationBarDividerColor: Int
    ) {
        // A null package list makes getPackageName look for the default Custom Tabs provider. A
        // null result means no browser provides Custom Tabs, so the plain VIEW intent is used.
        if (CustomTabsClient.getPackageName(activity, null) == null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return
        }
        // The four colours become the default scheme, so they apply in both light and dark mode,
        // since no per-mode scheme is set.
        val colors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .setSecondaryToolbarColor(secondaryToolbarColor)
            .setNavigationBarColor(navigationBarColor)
            .setNavigationBarDividerColor(navigationBarDividerColor)
            .build()
        CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colors)
            .setShowTitle(options.showTitle)
            .build()
            .launchUrl(activity, uri)
    }
}
