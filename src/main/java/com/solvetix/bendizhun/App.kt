package com.solvetix.bendizhun

import android.app.Application
import app.data.AppDatabase
import app.network.request.AppInit
import app.network.request.config.AppRequestParams
import app.request.DataLoader
import app.shared.core.util.AppInfo
import app.shared.core.util.SpUtils
import app.splash.util.AdConfig
import app.splash.util.AdSettings
import app.splash.util.ConfigStore
import app.splash.util.ConfigSubscriber
import app.splash.util.OaidFetcher
import app.weather.core.network.client.ApiClient
import com.solvetix.bendizhun.bean.BDCommonConfigBean
import com.solvetix.bendizhun.bean.BDStartRet
import com.umeng.commonsdk.UMConfigure
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lib.app.module.util.ChannelUtils
import lib.toast.util.ToastUtils

/**
 * The application: opens the app's storage, starts Umeng (fully only once the user agreed) and the
 * crash layer, loads the start config into AdConfig/AdSettings and the common config into
 * ConfigStore, and gathers the device ids for the OAID report.
 */
class App : Application() {
    companion object {
        var instance: App? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppDatabase.init(this)
        SpUtils.init(this)
        ToastUtils.init(this)

        val appKey = getString(R.string.umeng_appkey)
        UMConfigure.preInit(this, appKey, ChannelUtils.channelId())
        if (AppInfo.isAgreed()) {
            UMConfigure.init(this, appKey, ChannelUtils.channelId(), UMConfigure.DEVICE_TYPE_PHONE, "")
        }
        // Also installs the handler that writes a report of an uncaught exception, then hands it on.
        AppInit.init(this, AppRequestParams(this))

        // The system property api.base.url, when set, points the backend setting elsewhere.
        ApiClient.init(this, System.getProperty("api.base.url") ?: getString(R.string.api_base_url))
        val params = mapOf("channel" to ChannelUtils.channelId())
        DataLoader.load(ApiClient.instance.apiService.getConfig(params), object : DataLoader.Callback<BDStartRet> {
            override fun onSuccess(data: BDStartRet) {
                AdConfig.isShowAd = data.isShowAd == 1
                AdConfig.exitIntercept = data.exitIntercept == 1
                AdConfig.agreementUrl = data.agreementUrl
                AdConfig.privacyUrl = data.privacyUrl
                AdSettings.setIsShowAd(AdConfig.isShowAd)
            }
        })
        ApiClient.instance.apiService.getCommonConfig(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConfigSubscriber(object : DataLoader.Callback<Any> {
                override fun onSuccess(data: Any) {
                    ConfigStore.instance().putAll((data as List<*>).filterIsInstance<BDCommonConfigBean>())
                }
            }))

        // The HMS id must not be read on the main thread.
        Thread(OaidFetcher(this, 1), "OaidFetcher").start()
    }
}
