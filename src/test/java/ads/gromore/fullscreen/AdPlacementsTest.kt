/*
 * Exercises the feed, interstitial and cached full-screen ad paths against the backend rule,
 * checking what each loader keeps in its static fields and which ad reports reach the report
 * endpoint. Each test first resets the static loader state it relies on, because those fields
 * outlive a single test. Reports are compared as "type slotId codeId scene" strings, so an empty
 * field shows up as a double space. Main-looper tasks are drained with idle() before asserting,
 * since load results and rendering arrive as posted callbacks.
 */
package ads.gromore.fullscreen

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import app.main.callback.ad.AdShowListener
import app.splash.util.AdConfig
import backend.ApiRule
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdPlacementsTest {
    @get:Rule
    val backend = ApiRule()
    private lateinit var activity: Activity
    private lateinit var container: FrameLayout
    /**
     * Names from recorder() in arrival order; each test gets a fresh instance, so the list starts
     * empty.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
        // AdConfig.isShowAd is shared static state; it is switched on here before every test.
        AdConfig.isShowAd = true
    }

    /**
     * Runs every task queued on the main looper, so callbacks posted by the loaders have fired
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Each ad report as "type slotId codeId scene". */
    private fun reports() = backend.server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
        .map { r -> listOf("type", "slotId", "codeId", "scene").joinToString(" ") { r[it].asString } }

    /**
     * Records each AdListener callback by name, so a test can assert the exact sequence of
     * outcomes.
     */
    private fun recorder() = object : FullScreenVideoAds.AdListener {
        override fun onNotReady() { events += "notReady" }
        override fun onError() { events += "error" }
        override fun onSuccess() { events += "success" }
        override fun onClosed() { events += "closed" }
    }

    @Test
    fun feedLoadStoresCountsAndRendersTheAdIntoTheContainer() {
        // A feedAd or feedCount left by an earlier test would skew the checks below, so both are
        // reset before loading.
        FeedAdLoader.feedAd = null
        FeedAdLoader.feedCount = 0
        FeedAdLoader.mContext = activity
        FeedAdLoader.mListener = AdShowListener(container, activity)
        FeedAdLoader.loadFeedAd()
        idle()

        assertNotNull(FeedAdLoader.feedAd)
        assertEquals(1, FeedAdLoader.feedCount)
        assertEquals(1, container.childCount)
        // The rendered view is clicked twice, yet the report list below still has only four
        // entries, so the repeat click adds none.
        container.getChildAt(0).performClick()
        container.getChildAt(0).performClick()
        val code = "YOUR_FEED_AD_CODE_ID"
        // In the first two reports slotId is empty and codeId holds the code; in the last two
        // slotId holds the code and codeId is empty, hence the double spaces in different places.
        assertEquals(listOf("2  $code xinxiliu", "3  $code xinxiliu", "0 $code  xinxiliu", "1 $code  xinxiliu"), reports())
    }

    @Test
    fun failedFeedLoadTellsOnErrorAndLeavesTheContainerEmpty() {
        FeedAdLoader.feedAd = null
        FeedAdLoader.mContext = activity
        FeedAdLoader.mListener = object : FeedAdLoader.FeedLoadListener {
            override fun onError() { events += "error" }
            override fun onSuccess() = AdShowListener(container, activity).onSuccess()
        }
        // Makes the next ad load fail, so the loader takes its error path.
        TTAdSdk.failNextLoad()
        FeedAdLoader.loadFeedAd()
        idle()

        assertEquals(listOf("error"), events)
        assertNull(FeedAdLoader.feedAd)
        assertEquals(0, container.childCount)
        // After a failed load only the first report is sent and none of the later ones follow.
        assertEquals(listOf("2  YOUR_FEED_AD_CODE_ID xinxiliu"), reports())
    }

    @Test
    fun interstitialShowsWhenReadyReportsOneClickPerShowAndCloses() {
        var shown: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null
        FullScreenVideoAds.activity = activity
        FullScreenVideoAds.fullScreenVideoAd = null
        FullScreenVideoAds.mListener = recorder()
        FullScreenVideoAds.loadAd()
        idle()
        // Keep the show listener so the test can click the ad, as a user would.
        val ad = FullScreenVideoAds.fullScreenVideoAd!!
        // Wraps the loaded ad by delegation, so every call passes through unchanged except the
        // listener setter, which also keeps the listener for the clicks below.
        FullScreenVideoAds.fullScreenVideoAd = object : TTFullScreenVideoAd by ad {
            override fun setFullScreenVideoAdInteractionListener(l: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener) {
                shown = l
                ad.setFullScreenVideoAdInteractionListener(l)
            }
        }
        FullScreenVideoAds.show(activity)
        idle()
        shown!!.onAdVideoBarClick()
        shown!!.onAdVideoBarClick()
        // A second show after the close must end in notReady rather than another success.
        FullScreenVideoAds.show(activity)

        assertEquals(listOf("success", "closed", "notReady"), events)
        val code = FullScreenVideoAds.FULL_SCREEN_AD_ID
        // Here both slotId and codeId carry the code in the last two reports, and two bar clicks
        // still give a single type-1 report for the one show.
        assertEquals(listOf("2  $code chaping", "3  $code chaping", "0 $code $code chaping", "1 $code $code chaping"), reports())
    }

    @Test
    fun fullScreenAdAskedBeforeItArrivesIsShownOnceCached() {
        FullScreenAdHolder.ad = null
        FullScreenAdHolder.activity = activity
        FullScreenAdHolder.mListener = recorder()
        // showAd is called while no ad is held yet; after loadAd and idle() the single "closed"
        // event and the type-0 report show the ad was shown once it arrived.
        FullScreenAdHolder.showAd(activity)
        FullScreenAdHolder.loadAd()
        idle()

        assertEquals(listOf("closed"), events)
        assertEquals(listOf("2  103522218 chaping", "0 103522218 103522218 chaping"), reports())
    }
}
