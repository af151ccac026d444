package io.enabl3.android.enabl3androidsdk.welcome.presentation.model

/**
 * The welcome screen has nothing to load.
 */
class WelcomeScreenState
