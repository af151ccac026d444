/*
 * Maps a StartAnimation to a pair of the platform's built-in animation ids, first for the incoming
 * screen and second for the outgoing one. One mapping is used when the SDK opens and one when it
 * closes.
 */
package animation

import io.enabl3.android.enabl3androidsdk.StartAnimation

/**
 * Pairs of (enter, exit) animation ids for opening and closing the SDK's activity.
 */
object AnimationPairResolver {
    fun resolveEnter(animation: StartAnimation): Pair<Int, Int> = when (animation) {
        // With None both ids are 0, which the platform's transition calls take as no animation.
        StartAnimation.None -> 0 to 0
        StartAnimation.Fade -> android.R.anim.fade_in to android.R.anim.fade_out
        StartAnimation.Slide -> android.R.anim.slide_in_left to android.R.anim.slide_out_right
    }

    fun resolveExit(animation: StartAnimation): Pair<Int, Int> = when (animation) {
        StartAnimation.None -> 0 to 0
        StartAnimation.Fade -> android.R.anim.fade_in to android.R.anim.fade_out
        // When closing, Slide keeps slide_out_right for the outgoing screen but fades the incoming
        // one in.
        StartAnimation.Slide -> android.R.anim.fade_in to android.R.anim.slide_out_right
    }
}
