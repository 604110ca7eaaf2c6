package app.splash.util

import android.os.Build

/**
 * The app's ad and runtime switches, read by the screens. [isShowAd] is the one "ads on" switch:
 * the start config's isShowAd, set when the Application starts and again on the splash screen.
 */
object AdConfig {
    var isShowAd = false
    var splashTwoLoading = false

    /** The three device ids that OaidFetcher gathers for the OAID report. */
    var miitOaid = ""
    var umOaid = ""
    var advertisingId = ""

    /** The addresses of the user agreement and privacy pages, from the start config. */
    var agreementUrl = ""
    var privacyUrl = ""

    var cityId = ""
    var brand: String = Build.BRAND ?: ""
    var isHistoryPending = false
    var exitIntercept = false
    var resumeReload = false
    var interstitialShown = false
    var preloadEnabled = false
}
