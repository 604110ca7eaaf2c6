package app.splash.util

import com.solvetix.bendizhun.bean.BDCommonConfigBean
import java.util.concurrent.ConcurrentHashMap

/** The common config (configKey to configValue) that the Application loads when it starts. */
class ConfigStore private constructor() {
    private val values = ConcurrentHashMap<String, String>()

    fun get(key: String): String? = values[key]

    fun putAll(config: List<BDCommonConfigBean>) {
        config.forEach { values[it.configKey] = it.configValue }
    }

    companion object {
        private val store = ConfigStore()

        fun instance(): ConfigStore = store
    }
}
