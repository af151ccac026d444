/*
 * Success callback for recording first launch; logs the Unit result at debug level.
 */
package app.main2

import timber.log.Timber

object RecordFirstLaunchResultLogger : (Unit) -> Unit {
    override operator fun invoke(result: Unit) =
        Timber.tag("MainViewModel").d("recordFirstLaunch result: $result")
}
