/*
 * Shows messages as snackbars by launching into a scope that is set from outside. Both lateinit
 * fields must be assigned before show is called, or show throws. Each call launches its own
 * coroutine, and showSnackbar shows one message at a time, so several calls appear one after
 * another.
 */
package app.notification

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a screen's messages as snackbars in the host's scaffold. Scope and host state are set by
 * the destination.
 */
open class NotificationToUiMapper {
    lateinit var coroutineScope: CoroutineScope
    lateinit var snackBarHostState: SnackbarHostState

    fun show(message: String) {
        coroutineScope.launch { snackBarHostState.showSnackbar(message) }
    }
}
