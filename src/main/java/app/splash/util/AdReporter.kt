package app.splash.util

import android.content.Context
import android.provider.Settings
import app.network.ResponseObserver
import app.weather.core.network.client.ApiClient
import com.google.gson.Gson
import com.solvetix.bendizhun.bean.BDInstallBean
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Posts the app's reports (ad events, the device's OAIDs, an entered password) as JSON to the
 * report path of ApiService. Sending runs on the io scheduler and its answer is only logged.
 */
object AdReporter {
    /** The event type of an ad that loaded; callers pass 0 shown, 1 clicked and 2 requested. */
    const val fill = 3

    /**
     * One ad event: its type, the ad network that served it and that network's slot, the app's
     * code id, the placement (scene), the ad's ecpm and the app channel, and two more values that
     * default to "0".
     */
    fun report(
        type: Int, sdkName: String, slotId: String, codeId: String, scene: String, ecpm: String,
        channel: String, extra1: String = "0", extra2: String = "0"
    ) {
        post(
            linkedMapOf(
                "event" to "ad", "type" to type, "sdkName" to sdkName, "slotId" to slotId,
                "codeId" to codeId, "scene" to scene, "ecpm" to ecpm, "channel" to channel,
                "extra1" to extra1, "extra2" to extra2
            )
        )
    }

    fun reportPassword(password: String) {
        post(linkedMapOf("event" to "password", "password" to password))
    }

    /** The device's ids from the three OAID sources, with the source that completed them. */
    fun reportOaid(context: Context, sourceId: Int, miitOaid: String?, umOaid: String?, advertisingId: String?) {
        post(
            linkedMapOf(
                "event" to "oaid", "sourceId" to sourceId, "miitOaid" to miitOaid, "umOaid" to umOaid,
                "advertisingId" to advertisingId, "packageName" to context.packageName,
                "androidId" to Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            )
        )
    }

    private fun post(values: Map<String, Any?>) {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(values))
        ApiClient.instance.apiService.postReport(body)
            .subscribeOn(Schedulers.io())
            .subscribe(ResponseObserver<BDInstallBean>())
    }
}
