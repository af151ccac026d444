/*
 * Error callback for MainViewModel's record-first-launch call: logs the DomainException at error
 * level under the MainViewModel tag.
 */
package app.main2

import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import timber.log.Timber

object RecordFirstLaunchErrorLogger : (DomainException) -> Unit {
    override operator fun invoke(exception: DomainException) =
        Timber.tag("MainViewModel").e(exception)
}
