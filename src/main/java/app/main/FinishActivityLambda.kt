/*
 * Lets a caller close the given activity through a no-argument function.
 */
package app.main

import io.enabl3.android.enabl3androidsdk.app.MainSDKActivity

internal class FinishActivityLambda(private val activity: MainSDKActivity) : () -> Unit {
    override operator fun invoke() {
        activity.finish()
    }
}
