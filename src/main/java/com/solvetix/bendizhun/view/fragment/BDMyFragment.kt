/*
 * Builds the "My" screen: a three-entry menu list, the version label, an optional copyable channel
 * ID, and a hidden password popup that opens after repeated taps on the app logo. Views are looked
 * up through findCachedView, which memoises them in viewCache until onDestroyView clears it. About
 * a second after the views are set up, loadFeedAd stores a success listener and the host activity
 * in the shared FeedAdState object. It then requests one feed ad through TTAdSdk, throttled by a
 * timestamp kept in SpUtils. When the ad loads, onSuccess renders it into the feed container.
 */
package com.solvetix.bendizhun.view.fragment

import app.common.ui.util.UiUtils
import lib.toast.util.ToastUtils
import com.lxj.xpopup.core.PopupInfo
import app.helper.FeedAdCheck
import app.shared.support.request.RequestBuilders
import lib.app.module.listener.item.OnItemClickListener
import ads.gromore.fullscreen.ExpressAdListener
import ads.gromore.fullscreen.FeedAdLoadListener
import ads.gromore.fullscreen.FeedAdState
import lib.app.module.callback.fragment.PasswordDialogListener
import ui.calendar.ActiveStatusObserver
import app.splash.util.AdConfig
import app.splash.util.AdReporter
import lib.app.module.util.ChannelUtils
import lib.app.module.util.ConfigRepo
import lib.app.module.util.ImageLoader
import app.shared.core.util.SpUtils

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.StyleParams
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.android.gms.ads.formats.NativeAdOptions
import com.lxj.xpopup.core.BasePopupView
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.adapter.PersonalCenterAdapter
import com.solvetix.bendizhun.adapter.base.BaseAdapter
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.base.BaseFragment
import com.solvetix.bendizhun.bean.BDPersonalCenterBean
import com.solvetix.bendizhun.view.activity.BDContactCustomerServiceActivity
import com.solvetix.bendizhun.view.activity.BDWebViewActivity
import com.solvetix.bendizhun.view.dialog.InputPasswordDialogPopup

@SuppressLint("NonConstantResourceId")
class BDMyFragment : BaseFragment(), OnItemClickListener {

    /**
     * Maps a view id to the view found for it. Only non-null lookups are stored, so an id missing
     * from the layout is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Counts logo taps in the current window. It is reset to 0 when the timer below finishes or
     * when the popup threshold is passed.
     */
    private var tapCount = 0
    /**
     * Opens a 3000 ms window from the first tap. onTick does nothing; only onFinish matters, and
     * it drops the count. For example, four taps followed by a pause longer than 3 s leave
     * tapCount at 0 again.
     */
    private val tapResetTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            tapCount = 0
            Log.i("countDownTimerstat", "0")
        }
    }
    /**
     * Keeps the last password popup so that a further unlock while it is still showing does not
     * stack a second one on top.
     */
    var passwordPopup: BasePopupView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragemnt_my
    }

    /**
     * Static menu entries. onItemClick tells them apart by the string resource in name, so each
     * entry needs a distinct string id.
     */
    private val menuItems = listOf(
        BDPersonalCenterBean(R.mipmap.ic_setting_agreement_qlj, R.string.user_agreement),
        BDPersonalCenterBean(R.mipmap.ic_setting_privacy_qlj, R.string.privacy_policy),
        BDPersonalCenterBean(R.mipmap.icon_problem_feedback, R.string.problem_feedback)
    )

    /**
     * Called by BaseFragment once the layout is inflated. Every lookup goes through
     * findCachedView, so repeated casts of the same id reuse one view.
     */
    override fun initViews() {
        (findCachedView(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(activity)

        val adapter: BaseAdapter<BDPersonalCenterBean> = PersonalCenterAdapter(
            requireActivity(), R.layout.item_personal_center, menuItems
        )
        (findCachedView(R.id.recycler_view) as RecyclerView).setAdapter(adapter)
        // The fragment itself receives clicks and routes them in onItemClick.
        adapter.setOnItemClickListener(this)

        (findCachedView(R.id.tv_version_name) as TextView).text =
            "v${UiUtils.getVersionName(activity)}"
        // Loads the bundled logo into the icon view; the 20f is passed straight to ImageLoader.
        ImageLoader.getInstance().load(
            R.mipmap.icon_app_logo,
            findCachedView(R.id.iv_app_icon) as ImageView,
            20f
        )

        // The channel label stays in its layout-default visibility unless ChannelUtils returns a
        // non-empty id. When the id is present, tapping the label copies that same id to the
        // clipboard.
        if (!TextUtils.isEmpty(ChannelUtils.channelId())) {
            (findCachedView(R.id.tv_app_channel) as TextView).text =
                "ID:${ChannelUtils.channelId()}"
            (findCachedView(R.id.tv_app_channel) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tv_app_channel) as TextView).setOnClickListener {
                (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text =
                    ChannelUtils.channelId()
                ToastUtils.show("复制成功")
            }
        }

        (findCachedView(R.id.iv_app_icon) as ImageView).setOnClickListener {
            // The first tap starts the reset timer. The popup opens on the sixth tap (tapCount >
            // 5) if it falls inside the 3 s window: taps 1 to 5 only count, and tap 6 resets the
            // count and shows the popup.
            tapCount++
            Log.i("countDownTimerstat", "$tapCount")
            if (tapCount == 1) {
                tapResetTimer.start()
            }
            if (tapCount > 5) {
                tapCount = 0
                // Builds a new popup only when none exists or the current one is not showing.
                if (passwordPopup == null || !passwordPopup!!.isShow) {
                    // The popup is configured and shown inside apply, so passwordPopup already
                    // refers to a visible popup when the assignment finishes.
                    passwordPopup =
                        InputPasswordDialogPopup(requireActivity()).apply {
                            // Password results are delivered through PasswordDialogListener, which
                            // holds a reference to this fragment.
                            setListener(PasswordDialogListener(this@BDMyFragment))
                            // With auto-dismiss, back press and outside-touch dismissal all off,
                            // none of those actions can close the popup, and it is shown without a
                            // dimmed background.
                            popupInfo = PopupInfo().apply {
                                hasShadowBg = false
                                autoDismiss = false
                                dismissOnBackPressed = false
                                dismissOnTouchOutside = false
                            }
                            show()
                        }
                }
            }
        }

        // Casts the host to BaseActivity, so this fragment must be hosted by a BaseActivity
        // subclass or the cast throws.
        ConfigRepo.observable.subscribeWith(ActiveStatusObserver(requireActivity() as BaseActivity))
        // Delays the ad load by 1000 ms on the main thread. If the view is destroyed in the
        // meantime, findCachedView returns null and loadFeedAd does nothing.
        Handler().postDelayed({
            loadFeedAd()
        }, 1000)
    }

    /**
     * Does nothing unless the feed container exists. FeedAdState.mListener and mContext are
     * assigned before the request is built, because the request reads mContext and onSuccess reads
     * FeedAdState.feedAd.
     */
    private fun loadFeedAd() {
        if (findCachedView(R.id.feed_container_one) != null) {

            // Stops early only when the channel is blocked and ads are switched off. A non-blocked
            // channel with ads off still sets the listener and writes the throttle timestamp, but
            // sends no request, because of the isShowAd check further down.
            if(ChannelUtils.isBlockedChannel() && !AdConfig.isShowAd) return;

            activity?.let { fragmentActivity ->
                FeedAdState.mListener = object : FeedAdState.LoadListener {
                    // The container is looked up again because the view may have been destroyed
                    // since the request started; in that case the loaded ad is left unrendered.
                    override fun onSuccess() {

                        if (findCachedView(R.id.feed_container_one) != null) {
                            val viewContainer = findCachedView(R.id.feed_container_one) as FrameLayout
                            val ad = FeedAdState.feedAd
                            if (ad == null) {
                                // 必须要load成功之后才能直接显示广告
                                Log.i(
                                    "TTMediationSDK",
                                    "请先加载广告或等待广告加载完毕后再调用show方法"
                                )
                                return
                            }
                            // Counted before the renderability check, so loads that fail
                            // FeedAdCheck are included in loadCount.
                            FeedAdState.loadCount++
                            if (FeedAdCheck.isAdRenderable(
                                    viewContainer,ad,"button text ",
                                    "TTMediationSDK","isReady = ","TTMediationSDK","isExpress = ","TTMediationSDK"
                                )
                            ) {
                                // Rendering output is handled by ExpressAdListener, which gets the
                                // ad, the activity and the container to place it in.
                                ad.setExpressRenderListener(
                                    ExpressAdListener(
                                        ad,
                                        fragmentActivity,
                                        viewContainer
                                    )
                                )
                                //调用render开始渲染广告
                                ad.render()
                            }
                        }
                    }

                    override fun onError() {

                    }
                }
                // Shared through FeedAdState, so the most recently loading fragment's activity
                // replaces any earlier one.
                FeedAdState.mContext = fragmentActivity
            }
            val currentTime = System.currentTimeMillis()
            // Throttles requests to at most one per 2000 ms, measured against a timestamp kept in
            // SpUtils, so it holds across fragment instances. For example, with a stored 10,000
            // and a current 11,500, the gap is 1,500 and nothing is requested. The timestamp is
            // written before the ad switch is checked, so a skipped or failed request still starts
            // a new window.
            if (currentTime - SpUtils.getInstance()
                    .getLong("xinxilui_yyn_time2") > 2000
            ) {
                SpUtils.getInstance()
                    .put("xinxilui_yyn_time2", currentTime)
                // Everything from here to the report call runs only when the ad switch is on.
                if (AdConfig.isShowAd) {
                    //admob
                    val admobNativeOptions =
                        NativeAdOptions.Builder().build()
                    //baidu
                    val baiduRequestParameters: RequestParameters = RequestBuilders.baiduRequestParameters()
                    val baiduNativeSmartOptStyleParams: StyleParams =
                        StyleParams.Builder().build()
                    //gdt
                    val gdtVideoOption = RequestBuilders.gdtVideoOption()
                    val gdtDownAPPConfirmPolicy = DownAPPConfirmPolicy.NOConfirm
                    val adNative =
                        TTAdSdk.getAdManager().createAdNative(FeedAdState.mContext)
                    // Requests exactly one vertical ad. The accepted width is the screen width
                    // minus 65 dp in pixels: on a 1080 px screen at density 3, that is 1080 − 195
                    // = 885. The height is dp2px of 0.
                    val adSlot = RequestBuilders.adSlotBuilder("YOUR_AD_SLOT_ID")
                        .setImageAcceptedSize(
                            UiUtils.getScreenWidth(FeedAdState.mContext)
                                    - UiUtils.dp2px(FeedAdState.mContext, 65f),
                            UiUtils.dp2px(FeedAdState.mContext, 0f)
                        )
                        .setAdCount(1)
                        .setUserID("1234")
                        .setOrientation(TTAdConstant.VERTICAL)
                        .setMediationAdSlot( //以下为聚合功能的可选api
                            MediationAdSlot.Builder()
                                .setExtraObject(
                                    "pangle",
                                    "pangle media_extra"
                                ) //优量汇
                                .setExtraObject(
                                    "gdt",
                                    "gdt custom data"
                                )
                                //快手
                                .setExtraObject(
                                    "ks",
                                    "ks custom data"
                                ) //gromore额外信息
                                .setExtraObject(
                                    "gromoreExtra",
                                    "gromore serverside verify extra data"
                                ) //admob相关接口
                                .setExtraObject(
                                    "key_admob_native_options",
                                    admobNativeOptions
                                ) //baidu相关接口
                                //仅在wifi下缓存视频
                                .setExtraObject(
                                    "key_baidu_cache_video_only_wifi",
                                    true
                                )
                                .setExtraObject(
                                    "key_baidu_request_parameters",
                                    baiduRequestParameters
                                )
                                .setExtraObject(
                                    "key_baidu_native_smart_opt_style_params",
                                    baiduNativeSmartOptStyleParams
                                ) //最小视频时长
                                .setExtraObject(
                                    "key_gdt_min_video_duration",
                                    1000
                                ) //最大视频时长
                                .setExtraObject(
                                    "key_gdt_max_video_duration",
                                    2000
                                ) //视频设置选项
                                .setExtraObject(
                                    "key_gdt_video_option",
                                    gdtVideoOption
                                ) //gdt视频下载弹窗设置接口
                                .setExtraObject(
                                    "key_gdt_down_app_config_policy",
                                    gdtDownAPPConfirmPolicy
                                )

                                //是否静音及音量
                                .setMuted(true)
                                .setVolume(0.7f)
                                //使用SurfaceView渲染视频
                                .setUseSurfaceView(true)
                                //bidnotify
                                .setBidNotify(true)
                                //激励积分等游戏相关配置
                                .setScenarioId("scenarioid")
                                .setSplashShakeButton(true)
                                .setSplashPreLoad(true)
                                .setRewardName("rewardname")
                                .setRewardAmount(500)
                                //信息流关闭按钮
                                .setAllowShowCloseBtn(true)
                                .build()
                        ).build()

                    // Load results go to FeedAdLoadListener, and a report is sent right after the
                    // request is issued, not when the ad arrives.
                    adNative.loadFeedAd(adSlot, FeedAdLoadListener())

                    AdReporter
                        .report(2, "GroMore", "", "YOUR_AD_SLOT_ID", "xinxiliu", "", "iapp", "0", "0")
                }
            }
        }
    }

    /**
     * Cancelling the timer keeps onFinish from running after the fragment is destroyed. The timer
     * belongs to the fragment, not to the view, so it is stopped here and not in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        tapResetTimer.cancel()
    }

    /**
     * The cache must be emptied when the view hierarchy goes away. Otherwise a recreated view
     * would be served the old, detached views.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    /**
     * Overrides the BaseFragment hook so that it empties this fragment's cache.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden && isAdded) {

        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * data must be a BDPersonalCenterBean, or the cast throws. The two legal entries open
     * BDWebViewActivity with the URL from AdConfig and their own title. Any other entry, which
     * here means problem feedback, opens the customer service activity.
     */
    override fun onItemClick(position: Int, data: Any?) {
        val bean = data as BDPersonalCenterBean
        when (bean.name) {
            R.string.user_agreement -> BDWebViewActivity.start(
                activity, AdConfig.agreementUrl,
                getString(R.string.user_agreement)
            )

            R.string.privacy_policy -> BDWebViewActivity.start(
                activity, AdConfig.privacyUrl,
                getString(R.string.privacy_policy)
            )

            else -> UiUtils.startActivity(
                requireContext(),
                BDContactCustomerServiceActivity::class.java,
                false,
                null
            )
        }
    }

    /**
     * Returns the cached view when there is one. Otherwise it searches the current root view and
     * caches a non-null result. It returns null when the fragment has no view or the id is absent.
     */
    private fun findCachedView(@IdRes id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

}
