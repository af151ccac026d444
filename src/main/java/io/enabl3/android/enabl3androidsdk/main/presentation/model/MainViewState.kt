package io.enabl3.android.enabl3androidsdk.main.presentation.model

sealed class MainViewState {
    data object Loading : MainViewState()
}
