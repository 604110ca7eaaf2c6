/*
 * Keeps one preloaded feed ad, its counters, its load parameters and its result listener in a
 * single object that all callers share.
 */
package ads.gromore.fullscreen

import android.annotation.SuppressLint
import android.content.Context

import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 信息流广告状态管理
 * 保存预加载的广告数据
 */
@SuppressLint("StaticFieldLeak")
object FeedAdState {

    /** 预加载的信息流广告 */
    var feedAd: TTFeedAd? = null

    var loadCount: Int = 0

    var retryCount: Int = 0

    // ==================== 加载参数（由外部设置） ====================

    var mContext: Context? = null
    var slotId: String = ""
    var appKey: String = ""
    var appName: String = ""

    // ==================== 加载回调 ====================

    lateinit var mListener: LoadListener

    /**
     * mListener is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    interface LoadListener {
        fun onSuccess()
        fun onError()
    }
}
