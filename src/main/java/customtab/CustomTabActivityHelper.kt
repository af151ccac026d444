/*
 * Keeps a binding to a custom tabs service and warms up the client once connected. Bind and unbind
 * are called with an activity each time. A disconnect clears the connection, so a later bind can
 * connect again.
 */
package customtab

import android.app.Activity
import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

interface CustomTabHost {
    var customTabActivityHelper: CustomTabActivityHelper
}

/**
 * Keeps a connection to the browser's custom tabs service, so tabs open quickly.
 */
class CustomTabActivityHelper {
    private var activity: Activity? = null
    private var connection: CustomTabsServiceConnection? = null

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Does nothing when no browser offers custom tabs.
     */
    fun bindCustomTabsService(activity: Activity) {
        // While a connection exists, another bind does nothing.
        if (connection != null) return
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                connection = null
            }
        }.also { CustomTabsClient.bindCustomTabsService(activity, packageName, it) }
    }

    fun unbindCustomTabsService(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        // Cleared even when nothing was bound, so a second unbind does nothing.
        connection = null
    }
}
