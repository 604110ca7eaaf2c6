package lib.app.module.util

import app.splash.util.ConfigStore
import com.solvetix.bendizhun.App
import com.solvetix.bendizhun.R

/** The app's distribution channel. */
object ChannelUtils {
    /** The channel setting (res/values/core.xml). */
    fun channelId(): String = App.instance?.getString(R.string.app_channel) ?: ""

    /** The common config's is_curr_channel "0" marks this channel as blocked. */
    fun isBlockedChannel(): Boolean = ConfigStore.instance().get("is_curr_channel") == "0"
}
