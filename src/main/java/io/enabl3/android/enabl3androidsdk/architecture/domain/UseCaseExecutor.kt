/*
 * Runs use cases for callers that are not coroutines, either with callbacks or as deferred
 * results. Both paths share one scope, so a failing job does not cancel the others. Both log
 * failures with Timber.
 */
package io.enabl3.android.enabl3androidsdk.architecture.domain

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs use cases in its own scope. Results and errors are delivered on the main context.
 */
class UseCaseExecutor(private val coroutineContextProvider: CoroutineContextProvider) {
    /**
     * SupervisorJob isolates failing children. This class never cancels the scope, so its jobs
     * outlive the screen that started them.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineContextProvider.main)

    fun <I, O> execute(
        useCase: BackgroundExecutingUseCase<I, O>,
        input: I,
        onSuccess: (O) -> Unit = {},
        onError: (DomainException) -> Unit = {}
    ) = scope.launch {
        val result = try {
            useCase.execute(input)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e)
            // Other failures are wrapped with the original kept as cause, so an IOException
            // arrives as a DomainException carrying its message.
            onError(e as? DomainException ?: DomainException(e.message, e))
            return@launch
        }
        onSuccess(result)
    }

    /**
     * The result is null when the use case failed.
     */
    fun <I, O> executeAsync(useCase: BackgroundExecutingUseCase<I, O>, input: I): Deferred<O?> =
        scope.async(coroutineContextProvider.io) {
            try {
                useCase.execute(input)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e)
                null
            }
        }
}
