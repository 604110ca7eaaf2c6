package app.shared.support.request

import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.qq.e.ads.cfg.VideoOption

/** The parameters of backend and ad requests. */
object RequestBuilders {
    /** The query map of a request with one parameter; a null value is sent empty. */
    fun singleEntryMap(key: String, value: String?): HashMap<String, String> =
        hashMapOf(key to (value ?: ""))

    fun baiduRequestParameters(): RequestParameters = RequestParameters.Builder().build()

    fun gdtVideoOption(): VideoOption = VideoOption.Builder().build()

    fun adSlotBuilder(codeId: String): AdSlot.Builder = AdSlot.Builder().setCodeId(codeId)
}
