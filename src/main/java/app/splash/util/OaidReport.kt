package app.splash.util

import android.content.Context

/** Reports the three OAIDs that OaidFetcher gathered in AdConfig. */
fun AdReporter.reportOaid(context: Context, sourceId: Int) =
    reportOaid(context, sourceId, AdConfig.miitOaid, AdConfig.umOaid, AdConfig.advertisingId)
