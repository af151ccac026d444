/*
 * Base view model giving subclasses a viewModelScope launch helper and call syntax for use cases
 * that take no input.
 */
package io.enabl3.android.enabl3androidsdk.architecture.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.enabl3.android.enabl3androidsdk.architecture.domain.UseCaseExecutor
import io.enabl3.android.enabl3androidsdk.architecture.domain.exception.DomainException
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel(protected val useCaseExecutor: UseCaseExecutor) : ViewModel() {
    abstract fun getInitialViewState(): Any

    protected fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /**
     * Lets a subclass write useCase(onSuccess, onError). The call runs in the executor's scope,
     * not viewModelScope, so clearing the view model does not cancel it.
     */
    protected operator fun <O> BackgroundExecutingUseCase<Unit, O>.invoke(
        onSuccess: (O) -> Unit,
        onError: (DomainException) -> Unit
    ) = useCaseExecutor.execute(this, Unit, onSuccess, onError)
}
