package io.enabl3.android.enabl3androidsdk

/**
 * How the SDK's activity enters and leaves.
 */
enum class StartAnimation { None, Fade, Slide }
