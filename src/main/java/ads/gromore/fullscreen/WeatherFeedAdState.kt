/*
 * Keeps one shared, mutable set of weather feed ad state: the loaded ad, callback, ids and
 * counters.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.sdk.openadsdk.TTFeedAd

@SuppressLint("StaticFieldLeak")
object WeatherFeedAdState {
    interface FeedAdCallback {
        fun onSuccess()
        fun onError()
    }

    var feedAd: TTFeedAd? = null
    /**
     * Being lateinit, reading context or callback before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var callback: FeedAdCallback
    var appId: String = ""
    var slotId: String = ""
    var userId: String = ""
    var loadCount: Int = 0
    var errorCount: Int = 0

}
