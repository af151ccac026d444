/*
 * Supplies the main and io contexts; both are open, so a subclass can substitute others.
 */
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the SDK runs on.
 */
open class CoroutineContextProvider {
    open val main: CoroutineContext = Dispatchers.Main
    open val io: CoroutineContext = Dispatchers.IO
}
