package app.common.core.util

import android.app.Activity
import android.util.Log
import app.request.DataLoader
import app.weather.core.network.client.ApiClient

/**
 * Loads today's events in history for the screen named by tag. The answer goes to callback; without
 * one it is only logged.
 */
class TodayHistoryLoader(
    private val tag: String,
    private val activity: Activity,
    private val callback: DataLoader.Callback<Any>? = null
) {
    fun loadData() {
        Log.i(tag, "today in history for " + activity.localClassName)
        DataLoader.load(ApiClient.instance.apiService.getTodayHistory(), callback)
    }
}
