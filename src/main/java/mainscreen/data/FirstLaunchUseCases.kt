package mainscreen.data

import coroutines.CoroutineContextProvider
import io.enabl3.android.enabl3androidsdk.architecture.domain.usecase.BackgroundExecutingUseCase
import androidx.datastore.preferences.core.edit
import datastore.SetFirstLaunchRecordedTransform
import datastore.UserPreferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * True until a first launch has been recorded on this device.
 */
class GetFirstLaunchUseCase(
    private val preferencesDataStore: UserPreferencesDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Boolean>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) = !preferencesDataStore.firstLaunchRecordedFlow.first()
}

class RecordFirstLaunchUseCase(
    private val preferencesDataStore: UserPreferencesDataStore,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, Unit>(coroutineContextProvider) {
    override suspend fun executeInBackground(input: Unit) {
        preferencesDataStore.dataStore.edit(SetFirstLaunchRecordedTransform())
    }
}
