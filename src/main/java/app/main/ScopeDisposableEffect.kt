/*
 * Serves as the body of a DisposableEffect: setup does nothing and returns a ScopeDisposable, so
 * disposal cancels the given scope.
 */
package app.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope

internal class ScopeDisposableEffect(private val scope: CoroutineScope) : (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult =
        ScopeDisposable(scope)
}
