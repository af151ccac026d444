/*
 * Two process-wide singletons. One holds the current activity's component until clear sets it back
 * to null. The other tags Sentry's scope with the activity's simple class name.
 */
package activityscope

import android.app.Activity
import io.sentry.Sentry

/**
 * The component of the activity on screen, or null when none is.
 */
object ActiveActivityHolder {
    var activeActivityComponent: Any? = null

    fun clear() {
        activeActivityComponent = null
    }
}

object SentryScopeHelper {
    fun bindScope(activity: Activity) {
        Sentry.configureScope { it.setTag("activity", activity.javaClass.simpleName) }
    }
}
