/*
 * Gathers device ids from three sources and sends one report once all three are present. invoke
 * registers a callback with MiitHelper, reads the advertising id directly inside a try, and then
 * registers a callback with UMConfigure. Each path writes its id to AdConfig and repeats the same
 * completeness check, because any one of them may be the last to arrive.
 */
package app.splash.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.solvetix.bendizhun.App
import com.solvetix.bendizhun.utils.MiitHelper
import com.umeng.commonsdk.UMConfigure
import java.io.IOException

/**
 * Collects device ids from three sources (MiitHelper, HMS AdvertisingIdClient, UMConfigure) into
 * AdConfig. Whichever source completes the set of three ids triggers the OAID report, at most once
 * per process (OaidStore.reported).
 */
internal class OaidFetcher(private val context: Context, private val sourceId: Int) : () -> Unit {
    companion object {
        private const val TAG = "LoggingInterceptor"

        /**
         * Writes the ids to OaidStore.oaid even when empty, but copies them to miitOaid and checks
         * for a report only when they are non-empty.
         */
        private fun onMiitOaid(sourceId: Int, ids: String) {
            OaidStore.oaid = ids
            Log.d(TAG, "MiitHelper oaid: $ids")
            if (!TextUtils.isEmpty(OaidStore.oaid)) {
                AdConfig.miitOaid = OaidStore.oaid
                // Report once all three ids are known and nothing is stored yet
                if (TextUtils.isEmpty(AdSettings.getStoredId()) && !OaidStore.reported) {
                    if (!TextUtils.isEmpty(AdConfig.miitOaid) && !TextUtils.isEmpty(AdConfig.umOaid) &&
                        !TextUtils.isEmpty(AdConfig.advertisingId)
                    ) {
                        AdReporter.reportOaid(App.instance!!, sourceId)
                        // Set right after reporting, so a source that arrives later finds reported
                        // true and skips the report.
                        OaidStore.reported = true
                    }
                }
            }
        }

        private fun onUmOaid(sourceId: Int, oaid: String?) {
            Log.d(TAG, "UMConfigure oaid: $oaid")
            if (!TextUtils.isEmpty(oaid)) {
                AdConfig.umOaid = oaid!!
                // OaidStore.oaid is shared with onMiitOaid, so it holds whichever of the two
                // values was written last.
                OaidStore.oaid = oaid
                if (TextUtils.isEmpty(AdSettings.getStoredId()) && !OaidStore.reported) {
                    if (!TextUtils.isEmpty(AdConfig.miitOaid) && !TextUtils.isEmpty(AdConfig.umOaid) &&
                        !TextUtils.isEmpty(AdConfig.advertisingId)
                    ) {
                        AdReporter.reportOaid(App.instance!!, sourceId)
                        OaidStore.reported = true
                    }
                }
            }
        }
    }

    override fun invoke() {
        MiitHelper { oaid -> onMiitOaid(sourceId, oaid) }.getDeviceIds(context)

        // A non-empty id runs the same three-way check as the callbacks. An IOException is only
        // logged, and the UMConfigure request below still goes out.
        try {
            val info: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(App.instance!!)
            if (!TextUtils.isEmpty(info.id)) {
                AdConfig.advertisingId = info.id
                Log.d(TAG, "UMConfigure oaid_h: " + info.id)
                if (TextUtils.isEmpty(AdSettings.getStoredId()) && !OaidStore.reported) {
                    if (!TextUtils.isEmpty(AdConfig.advertisingId) && !TextUtils.isEmpty(AdConfig.umOaid) &&
                        !TextUtils.isEmpty(AdConfig.miitOaid)
                    ) {
                        AdReporter.reportOaid(App.instance!!, sourceId)
                        OaidStore.reported = true
                    }
                }
            }
            // Logs the id and the limit-ad-tracking flag whether or not the id was empty.
            Log.i(
                TAG,
                "getAdvertisingIdInfo id=" + info.id + ", isLimitAdTrackingEnabled=" + info.isLimitAdTrackingEnabled
            )
        } catch (e: IOException) {
            Log.i(TAG, "getAdvertisingIdInfo Exception: $e")
        }

        // This is registered last, so the advertising id step above has already finished when the
        // request is made.
        UMConfigure.getOaid(context) { oaid -> onUmOaid(sourceId, oaid) }
    }
}
