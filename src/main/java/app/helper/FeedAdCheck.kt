package app.helper

import android.util.Log
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTFeedAd

/** The feed screens' check before rendering an ad into a container. */
object FeedAdCheck {
    /**
     * Empties [container], logs the ad's button text, readiness and kind (each with its label and
     * tag) and tells whether the ad is express, the only kind the screens render.
     */
    fun isAdRenderable(
        container: ViewGroup, ad: TTFeedAd,
        buttonLabel: String, buttonTag: String,
        readyLabel: String, readyTag: String,
        expressLabel: String, expressTag: String
    ): Boolean {
        container.removeAllViews()
        val manager = ad.mediationManager
        Log.i(buttonTag, buttonLabel + ad.buttonText)
        Log.i(readyTag, readyLabel + manager.isReady)
        Log.i(expressTag, expressLabel + manager.isExpress)
        return manager.isExpress
    }
}
