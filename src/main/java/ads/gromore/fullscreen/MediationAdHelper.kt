package ads.gromore.fullscreen

import android.util.Log
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/**
 * Logs what the mediation manager of a freshly loaded ad tells: the networks asked, the best ecpm
 * and the ads cached.
 */
object MediationAdHelper {
    fun logLoadInfo(manager: MediationBaseManager?) {
        if (manager == null) return
        Log.i("TTMediationSDK", "networks asked: ${manager.adLoadInfo?.size ?: 0}, ready: ${manager.isReady}")
        manager.bestEcpm?.let { Log.i("TTMediationSDK", "best ecpm: ${it.sdkName} ${it.slotId} ${it.ecpm}") }
        manager.cacheList?.forEach { Log.i("TTMediationSDK", "cached: ${it.sdkName} ${it.slotId} ${it.ecpm}") }
    }
}
