/*
 * The type parameters fix the view model type and the types of the two abstract mappers each
 * subclass supplies. The notification mapper is nullable, and the other members are open, so
 * subclasses may override them.
 */
package io.enabl3.android.enabl3androidsdk.architecture.ui.view

import app.destination.DestinationToUiMapper
import app.notification.NotificationToUiMapper
import coroutines.CoroutineContextProvider

/**
 * What a screen needs: its view model, the mappers of its results, and where notifications and
 * navigation go.
 */
abstract class BaseComposeHolder<VM, LOADED, ERROR>(
    open val viewModel: VM,
    open val coroutineContextProvider: CoroutineContextProvider,
    open val notificationToUiMapper: NotificationToUiMapper?,
    open val destinationToUiMapper: DestinationToUiMapper
) {
    abstract val loadedToUiMapper: LOADED
    abstract val errorToUiMapper: ERROR
}
