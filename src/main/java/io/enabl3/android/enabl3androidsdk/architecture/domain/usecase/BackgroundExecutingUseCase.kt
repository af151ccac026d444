/*
 * Subclasses implement executeInBackground, and callers use execute. Execute switches to the
 * provider's io context for the body, then resumes in the caller's context with the result.
 */
package io.enabl3.android.enabl3androidsdk.architecture.domain.usecase

import coroutines.CoroutineContextProvider
import kotlinx.coroutines.withContext

/**
 * A use case whose work runs on the io context.
 */
abstract class BackgroundExecutingUseCase<I, O>(
    private val coroutineContextProvider: CoroutineContextProvider
) {
    abstract suspend fun executeInBackground(input: I): O

    suspend fun execute(input: I): O =
        withContext(coroutineContextProvider.io) { executeInBackground(input) }
}
