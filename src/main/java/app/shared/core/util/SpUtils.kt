/*
 * Holds one SharedPreferences file for the whole process behind a static instance. init must run
 * before getInstance, which otherwise throws IllegalStateException, and a second init replaces the
 * instance.
 */
package app.shared.core.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences. The Application opens it once with [init].
 */
class SpUtils private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    /**
     * Each put opens its own editor, and apply writes to disk in the background; reads see the new
     * value at once.
     */
    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    companion object {
        private var instance: SpUtils? = null

        fun init(context: Context) {
            instance = SpUtils(context.applicationContext.getSharedPreferences("bendizhun", Context.MODE_PRIVATE))
        }

        fun getInstance(): SpUtils = checkNotNull(instance) { "SpUtils.init has not run" }
    }
}
