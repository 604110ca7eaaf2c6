package app.splash.util

import app.shared.core.util.SpUtils

/** The ad settings kept on the device between starts (SpUtils). */
object AdSettings {
    /** The start config's isShowAd of the last start that got an answer. */
    fun getIsShowAd(): Boolean = SpUtils.getInstance().getBoolean("is_show_ad", false)

    fun setIsShowAd(showAd: Boolean) = SpUtils.getInstance().put("is_show_ad", showAd)

    fun isTestMode(): Boolean = SpUtils.getInstance().getBoolean("test_mode", false)

    /** The device id stored for this install; while there is none, the OAID report may be sent. */
    fun getStoredId(): String? = SpUtils.getInstance().getString("stored_id")
}
