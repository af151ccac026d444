/*
 * When its effect leaves composition, it logs the disposal and cancels the scope, which stops
 * every coroutine launched in it.
 */
package app.main

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import timber.log.Timber

internal class ScopeDisposable(private val scope: CoroutineScope) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("MainSdkActivity disposed")
        scope.cancel()
    }
}
