/*
 * Hosts the app's main screen: a ViewPager of five fragment pages, driven by a custom row of five
 * tab views and a BottomNavigationView. Every other way of reaching a page ends in that tab's
 * click listener, through selectPage. This covers swipes, bottom-nav taps and a "position" extra
 * from startActivity or onNewIntent. The listener updates currentTab, pauses the AdsUtils ad,
 * moves the pager, posts a TabSwitchEvent on RxBus and recolors the tabs. The activity also drives
 * full-screen ads through the static holders FullScreenVideoAds and FullScreenAdHolder,
 * overwriting their activity and listener before each load or show. It can turn a back press into
 * an exit popup, and can follow a closed interstitial with a one-time permission dialog.
 */
package com.solvetix.bendizhun.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import ads.gromore.fullscreen.FullScreenAdHolder
import ads.gromore.fullscreen.FullScreenVideoAds
import app.main.callback.ExitDialogListener
import app.main.callback.MainAdCallback
import app.main.callback.MainBackCallback
import app.main.callback.UserPermissionListener
import app.shared.core.event.TabSwitchEvent
import app.splash.util.AdConfig
import app.shared.core.util.AdsUtils
import app.shared.core.util.AnalyticsEvents
import app.shared.core.util.AppInfo
import app.shared.core.util.InstalledAppsPermissionCallback
import app.shared.core.util.RxBus
import app.shared.core.util.SpUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.solvetix.bendizhun.R
import com.solvetix.bendizhun.App
import com.solvetix.bendizhun.adapter.ViewPagerAdapter
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.view.dialog.RTExitDialogPopup
import com.solvetix.bendizhun.view.dialog.UserPermissionDialog
import com.solvetix.bendizhun.view.fragment.BD40DayWeatherFragment
import com.solvetix.bendizhun.view.fragment.BDCalendarFragment
import com.solvetix.bendizhun.view.fragment.BDFortuneFragment
import com.solvetix.bendizhun.view.fragment.BDMyFragment
import com.solvetix.bendizhun.view.fragment.BDWeatherFragment
import com.umeng.analytics.MobclickAgent

/**
 * Property initializers such as fragments, pageTabs and viewCache run at construction, so they
 * already exist when onCreate and initView use them.
 */
class BDMainActivity : BaseActivity() {
    /**
     * Assigned only in initView, so tab taps and onResume's ad calls must not run before initView
     * has.
     */
    lateinit var adsUtils: AdsUtils
    private var bottomNav: BottomNavigationView? = null

    private var viewPager: ViewPager? = null

    /**
     * Set true by showInterstitialAd's listener when the ad is not ready, fails or closes, and
     * also when an already loaded ad is shown at once.
     */
    var adFinished = false
    /**
     * When true, closing the interstitial opens the user permission dialog.
     */
    var showPermissionDialog = false
    /**
     * Kept so that a second request does not stack another dialog while one is still showing.
     */
    private var userPermissionPopup: BasePopupView? = null

    /**
     * The current exit popup; onKeyDown builds a new one only when none is showing.
     */
    private var exitPopup: BasePopupView? = null
    /**
     * handleBack moves the task to the background only while this is true, and each new exit popup
     * clears it to false.
     */
    var exitArmed = false

    /** 控件缓存：初始化 TextView 时每次都 findViewById，这里缓存一下 */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * A null lookup is not cached, so a missing id is searched again on every call. Found views
     * stay cached for the activity's life.
     */
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        // Makes the status bar transparent before the views are read.
        ImmersionBar.with(this).apply {
            barParams.statusBarColor = Color.TRANSPARENT
            init()
        }
        val tvDjId = findViewById<TextView>(R.id.tv_dj_id)
        viewPager = findViewById<ViewPager>(R.id.view_pager)
        bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)

        // The id text view is hidden when AppInfo.getDjId() is null or empty, else it shows that
        // value.
        if (TextUtils.isEmpty(AppInfo.getDjId())) {
            tvDjId.visibility = View.GONE
        } else {
            tvDjId.visibility = View.VISIBLE
            tvDjId.text = AppInfo.getDjId()
        }
        adsUtils = AdsUtils(logTag, this)

        // The order of this list is the page order. pageTabs and the bottom-nav menu must follow
        // it, since both are indexed by page number.
        fragments.add(BDWeatherFragment())
        fragments.add(BD40DayWeatherFragment())
        fragments.add(BDCalendarFragment())
        fragments.add(BDFortuneFragment())
        fragments.add(BDMyFragment())
        viewPager?.adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        viewPager?.currentItem = 0
        // A limit of 5 keeps every page's fragment alive, so switching tabs does not recreate
        // them.
        viewPager?.offscreenPageLimit = fragments.size
        // Tab taps call setCurrentItem, which also fires onPageSelected, so the bottom nav follows
        // both swipes and taps; a swipe also moves the tab row (selectPage).
        viewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

                // The menu must hold an item for every page, or getItem throws. Setting
                // selectedItemId fires the nav listener below, whose selectPage call then finds
                // the tab already current.
                bottomNav?.let {
                    val item = it.menu.getItem(position)
                    it.selectedItemId = item.itemId
                }
                selectPage(position)

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // A null tint list makes the bottom-nav icons draw in their own colors rather than a tint.
        bottomNav?.itemIconTintList = null
        // A bottom-nav tap switches the page as the matching tab does.
        bottomNav?.setOnNavigationItemSelectedListener { item ->
            selectPage((0 until bottomNav!!.menu.size()).first { bottomNav!!.menu.getItem(it) == item })
            // Returning true lets the bottom nav mark the tapped item as selected.
            true
        }
        (findCachedView(R.id.rl_tab_one) as RelativeLayout).setOnClickListener {
            // currentTab counts tabs 1 to 5, not pager pages. Tab one opens page 0, tab two page
            // 2, tab three page 3, tab four page 4 and tab five page 1, and each posts its own
            // TabSwitchEvent value (0, 1, 2, 3, 5).
            if (currentTab != 1) {
                // currentTab is set before the pager moves, so the onPageSelected → selectPage
                // call that setCurrentItem triggers finds this tab current and stops.
                currentTab = 1
                adsUtils.pauseAd()
                viewPager?.setCurrentItem(0, false)
                RxBus.subject.onNext(TabSwitchEvent(0))
                (findCachedView(R.id.tv_tab_one) as TextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                (findCachedView(R.id.tv_tab_one) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.tabitem_bg
                    )
                )
                (findCachedView(R.id.tv_tab_two) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_two) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )

                (findCachedView(R.id.tv_tab_three) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))

                (findCachedView(R.id.tv_tab_three) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )

                (findCachedView(R.id.tv_tab_four) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))

                (findCachedView(R.id.tv_tab_four) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )

                (findCachedView(R.id.tv_tab_five) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))

                (findCachedView(R.id.tv_tab_five) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )


            }
        }
        (findCachedView(R.id.rl_tab_two) as RelativeLayout).setOnClickListener {
            //手机安装的应用信息
            if (currentTab != 2) {
                // Same order as tab one: the tab number is set first, then the pager moves to page
                // 2 and event value 1 is posted.
                currentTab = 2
                adsUtils.pauseAd()
                viewPager?.setCurrentItem(2, false)
                RxBus.subject.onNext(TabSwitchEvent(1))
                (findCachedView(R.id.tv_tab_two) as TextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                (findCachedView(R.id.tv_tab_two) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.tabitem_bg
                    )
                )
                (findCachedView(R.id.tv_tab_one) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_one) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_three) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_three) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_four) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_four) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_five) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_five) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
            }
            // This delayed request sits outside the currentTab check, so it is scheduled on every
            // tap of tab two, even when that tab is already current. It runs 1000 ms later on the
            // thread's looper.
            Handler().postDelayed({
                requestInstalledAppsPermission(this)
            }, 1000)
        }
        (findCachedView(R.id.rl_tab_three) as RelativeLayout).setOnClickListener {
            // Unlike tabs one and two, the event is posted before the pager moves, so subscribers
            // see it while the old page is still current.
            if (currentTab != 3) {
                currentTab = 3
                adsUtils.pauseAd()
                RxBus.subject.onNext(TabSwitchEvent(2))
                viewPager?.setCurrentItem(3, false)
                (findCachedView(R.id.tv_tab_three) as TextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                (findCachedView(R.id.tv_tab_three) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.tabitem_bg
                    )
                )
                (findCachedView(R.id.tv_tab_two) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_two) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_one) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_one) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_four) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_four) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_five) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_five) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
            }
        }
        (findCachedView(R.id.rl_tab_five) as RelativeLayout).setOnClickListener {
            // Tab five posts event value 5 and shows page 1, the second page, matching
            // pageTabs[1].
            if (currentTab != 5) {
                currentTab = 5
                adsUtils.pauseAd()
                RxBus.subject.onNext(TabSwitchEvent(5))
                viewPager?.setCurrentItem(1, false)
                (findCachedView(R.id.tv_tab_five) as TextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                (findCachedView(R.id.tv_tab_five) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.tabitem_bg
                    )
                )

                (findCachedView(R.id.tv_tab_two) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_two) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )

                (findCachedView(R.id.tv_tab_one) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_one) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_four) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_four) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_three) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_three) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
            }
        }
        (findCachedView(R.id.rl_tab_four) as RelativeLayout).setOnClickListener {
            // Tab four posts event value 3 and shows page 4.
            if (currentTab != 4) {
                currentTab = 4
                adsUtils.pauseAd()
                RxBus.subject.onNext(TabSwitchEvent(3))
                viewPager?.setCurrentItem(4, false)
                (findCachedView(R.id.tv_tab_four) as TextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                (findCachedView(R.id.tv_tab_four) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.tabitem_bg
                    )
                )

                (findCachedView(R.id.tv_tab_two) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_two) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )

                (findCachedView(R.id.tv_tab_one) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_one) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_three) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_three) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
                (findCachedView(R.id.tv_tab_five) as TextView).setTextColor(ContextCompat.getColor(this, R.color.color_1c1c1c))
                (findCachedView(R.id.tv_tab_five) as TextView).setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.color.color_f7f7f7
                    )
                )
            }
        }
    }


    private fun showUserPermissionDialog(activity: BDMainActivity) {


        // The shared-preferences flag is written before the dialog is shown. The dialog therefore
        // opens at most once per stored preferences, even if it is never finished.
        val offered =
            SpUtils.getInstance().getBoolean("userpermission_dialog", false)
        if (!offered) {
            SpUtils.getInstance().put("userpermission_dialog", true)
            if (activity.userPermissionPopup == null || !activity.userPermissionPopup!!.isShow) {
                // UserPermissionListener receives the activity so that it can act on it when the
                // user responds.
                activity.userPermissionPopup = UserPermissionDialog(activity).apply {
                    setListener(
                        UserPermissionListener(
                            activity
                        )
                    )
                }
                // Back, outside taps and auto-dismiss are all turned off, so only the listener's
                // handling can close this dialog.
                activity.userPermissionPopup?.popupInfo = PopupInfo().apply {
                    hasShadowBg = false
                    autoDismiss = false
                    dismissOnBackPressed = false
                    dismissOnTouchOutside = false
                }
                activity.userPermissionPopup?.show()
            }
        }
    }

    private fun requestInstalledAppsPermission(activity: BDMainActivity) {
        // The brand is upper-cased, so "vivo" and "Vivo" both match "VIVO".
        val brand = AdConfig.brand.uppercase()
        // The request happens only when AppInfo.isAgreed() is false and the brand is VIVO; every
        // other case falls into the empty branch.
        if (AppInfo.isAgreed() || brand != "VIVO") {
        } else {
            // When the "timing_app_list" value is empty or absent the permission is requested, and
            // once it holds text the request is skipped.
            val timingAppList = SpUtils.getInstance().getString("timing_app_list")
            if (TextUtils.isEmpty(timingAppList)) {
                XXPermissions.with(activity)
                    .permission("com.android.permission.GET_INSTALLED_APPS")
                    .request(InstalledAppsPermissionCallback(activity))


            }
        }
    }


    private fun showInterstitialAd(activity: BDMainActivity) {
        // Each callback may run later; this listener receives its callbacks from
        // FullScreenVideoAds.
        val listener = object : FullScreenVideoAds.AdListener {
            override fun onNotReady() {
                activity.adFinished = true
            }

            override fun onError() {
                activity.adFinished = true
            }

            // When a load started below succeeds, the ad is shown from here.
            override fun onSuccess() {
                FullScreenVideoAds.show(activity)
            }

            override fun onClosed() {
                activity.adFinished = true
                if (activity.showPermissionDialog) {
                    showUserPermissionDialog(activity)
                }
            }
        }
        // These static fields are shared with onKeyDown and handleBack. Setting them here replaces
        // any listener installed earlier, such as MainBackCallback.
        FullScreenVideoAds.activity = activity
        FullScreenVideoAds.mListener = listener
        // A missing ad, a missing mediation manager or a not-ready state all count as not ready.
        // In that case a load starts and the listener finishes the flow.
        if (FullScreenVideoAds.fullScreenVideoAd?.mediationManager?.isReady != true) {
            FullScreenVideoAds.loadAd()
        } else {
            // For an already loaded ad, adFinished becomes true before it is shown instead of
            // waiting for onClosed.
            activity.adFinished = true
            FullScreenVideoAds.show(activity)
        }
    }

    /**
     * Public so that callbacks holding this activity can call it. A ready video ad takes priority.
     * Otherwise, once armed, the task moves to the background, and the activity is not finished.
     */
    fun handleBack() {
        if (FullScreenVideoAds.fullScreenVideoAd?.mediationManager?.isReady == true) {
            FullScreenVideoAds.show(this)
        } else if (exitArmed) {
            moveTaskToBack(true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // The check acts only on the key-down of back while AdConfig.exitIntercept is on, and
        // every other key or case falls through to the default handling.
        if (AdConfig.exitIntercept && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (exitPopup == null || !exitPopup!!.isShow) {
                // Each newly shown exit popup starts disarmed, so handleBack will not leave until
                // something sets exitArmed again.
                exitArmed = false
                val listener = MainBackCallback(this)
                // The back callback replaces the video ad listener, and loading starts early so an
                // ad can be ready by the time handleBack runs.
                FullScreenVideoAds.activity = this
                FullScreenVideoAds.mListener = listener
                if (FullScreenVideoAds.fullScreenVideoAd?.mediationManager?.isReady != true) {
                    FullScreenVideoAds.loadAd()
                }

                // A fresh popup is built each time, and its back, outside-tap and auto dismissal
                // are off, leaving ExitDialogListener to handle the choice.
                exitPopup = RTExitDialogPopup(this).apply { setListener(ExitDialogListener(this@BDMainActivity)) }
                exitPopup?.popupInfo = PopupInfo().apply {
                    hasShadowBg = false
                    autoDismiss = false
                    dismissOnBackPressed = false
                    dismissOnTouchOutside = false
                }
                exitPopup?.show()
            }

            // The back press is consumed even when a popup is already showing, so back never
            // closes the activity in this mode.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private val logTag = "MainActivity"
    private val fragments = mutableListOf<Fragment>()

    companion object {
        // Exposes the private dialog method to code outside the class that holds an activity
        // reference.
        fun showUserPermissionDialog(activity: BDMainActivity) = activity.showUserPermissionDialog(activity)

        // The caller's position arrives as the "position" extra, is read into initialPosition and
        // its page is shown.
        fun startActivity(context: Context, position: Int) {
            // No intent flags are added, so the declared launch mode decides between a new
            // instance (onCreate) and onNewIntent on an existing one.
            val intent = Intent(context, BDMainActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    /**
     * -1 means no page was requested; only values within fragments.indices, 0 to 4, are acted on.
     */
    private var initialPosition = -1
    /**
     * Tab one matches page 0, the page initView shows first.
     */
    private var currentTab = 1

    /** Each page's tab row and that tab's number (currentTab), in page order. */
    private val pageTabs = listOf(R.id.rl_tab_one to 1, R.id.rl_tab_five to 5, R.id.rl_tab_two to 2,
        R.id.rl_tab_three to 3, R.id.rl_tab_four to 4)

    /** Shows [page] as a tap on its tab does, unless that tab is already the current one. */
    private fun selectPage(page: Int) {
        // Example: page 1 gives rl_tab_five and tab 5. The row's click sets currentTab to 5, posts
        // TabSwitchEvent(5) and shows page 1. The resulting onPageSelected then re-enters here
        // with tab 5 already current and does nothing.
        val (row, tab) = pageTabs[page]
        // An index outside 0 to 4 would throw from pageTabs, which is why callers check
        // fragments.indices first.
        if (currentTab != tab) findCachedView(row)?.callOnClick()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The flags are read before super.onCreate so the launch type is logged first. In Kotlin,
        // `and` binds tighter than `!=`, so this tests the masked bit.
        val broughtToFront = intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
        if (broughtToFront) {
            val eventParams: MutableMap<String, String> = HashMap()
            eventParams["LauncherType"] = "main_brought_to_front"
            // The event is sent under the click_BtnClick id, with LauncherType marking a launch
            // that brought the task to the front.
            MobclickAgent.onEvent(App.instance, AnalyticsEvents.click_BtnClick.eventId, eventParams)
        }
        super.onCreate(savedInstanceState)
        initialPosition = intent.getIntExtra("position", -1)
        Log.i(logTag, " 1111position$initialPosition")
        // fragments is filled only in initView, so this check passes only if initView has run by
        // this point; otherwise the page request is ignored.
        if (initialPosition in fragments.indices) selectPage(initialPosition)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // initialPosition is updated and its page shown. The activity's intent property still
        // holds the intent it was created with.
        initialPosition = intent.getIntExtra("position", -1)
        // An extra missing from the new intent gives -1, which leaves the current page unchanged.
        if (initialPosition in fragments.indices) selectPage(initialPosition)
    }

    /**
     * The layout must contain every id that initView and pageTabs look up; the tab rows and labels
     * are cast without null checks.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }


    /**
     * Only the superclass behavior runs here; ad pausing happens on tab taps instead.
     */
    override fun onPause() {
        super.onPause()

    }


    override fun onRestart() {
        super.onRestart()

    }

    override fun onResume() {
        super.onResume()
        // resumeReload is a one-shot flag. Clearing it first means later resumes skip this block
        // until something sets it again.
        if (AdConfig.resumeReload) {
            AdConfig.resumeReload = false
            // Runs when AppInfo.isAgreed() is false or exit interception is on. It installs
            // MainAdCallback on FullScreenAdHolder, which is separate from FullScreenVideoAds.
            if (!AppInfo.isAgreed()||AdConfig.exitIntercept) {
                val listener = MainAdCallback(this)
                FullScreenAdHolder.activity = this
                FullScreenAdHolder.mListener = listener
                if (FullScreenAdHolder.ad?.mediationManager?.isReady != true) {
                    FullScreenAdHolder.loadAd()
                } else {
                    FullScreenAdHolder.showAd(this)
                }
                // These five AdsUtils calls run in this order on every pass through this branch.
                adsUtils.loadAd();adsUtils.showAd();adsUtils.preloadAd();adsUtils.refreshAd();adsUtils.resumeAd()
            }
            // The interstitial is posted 100 ms later, after this resume has returned, and only
            // while AdConfig.interstitialShown is still false.
            if (AdConfig.exitIntercept && !AdConfig.interstitialShown) {
                Handler().postDelayed({ showInterstitialAd(this) }, 100)
            }
        }

    }


    /**
     * Nothing beyond the superclass runs on stop; the shared ad holders keep their references to
     * this activity.
     */
    override fun onStop() {
        super.onStop()

    }
}
