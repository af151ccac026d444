package appstate

import androidx.compose.material3.SnackbarHostState
import app.di.ViewModelFactoryModule
import app.main2.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * What every destination gets from the activity.
 */
data class AppNavContext(
    val stateHolder: MainViewModel,
    val appComponent: ViewModelFactoryModule,
    val coroutineScope: CoroutineScope,
    val snackBarHostState: SnackbarHostState
)
