/*
 * Checks that a reward-ad request through AdsUtils dismisses the loading dialog in each case
 * shown, and runs the given action only when the ad is rewarded, not on a failed load or with ads
 * switched off. Setup re-enables ads and clears the shared rewardReady flag before each test, and
 * teardown switches ads off again, since both are static state. Reports are read from the backend
 * as "type codeId scene" strings.
 */
package app.shared.core.util

import ads.gromore.fullscreen.RewardVideoLoader
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.main.callback.ad.LoadingDialog
import app.splash.util.AdConfig
import backend.ApiRule
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsUtilsTest {
    @get:Rule
    val backend = ApiRule()
    private lateinit var activity: Activity
    private lateinit var dialog: LoadingDialog
    private var runs = 0

    @Before
    fun setUp() {
        SpUtils.init(RuntimeEnvironment.getApplication())
        AdConfig.isShowAd = true
        RewardVideoLoader.rewardReady = false
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The dialog is shown first so each test can check that the request dismissed it.
        dialog = LoadingDialog(activity, "观看广告可解锁权益")
        dialog.show()
    }

    @After
    fun adsOff() {
        AdConfig.isShowAd = false
    }

    private fun reports() = backend.server.received("/dj-tools-api/app/report").map { JsonParser.parseString(it).asJsonObject }
        .map { r -> listOf("type", "codeId", "scene").joinToString(" ") { r[it].asString } }

    /**
     * Requests a reward ad under the weather item fragment's name, counting each run of the
     * action, then drains the main looper so the ad callbacks finish before asserting.
     */
    private fun request() {
        AdsUtils("WXBWeatherItemFragment", activity).showRewardAd(dialog) { runs++ }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rewardAdClosesTheDialogAndRunsTheActionOnceRewarded() {
        request()
        assertFalse(dialog.isShowing)
        assertEquals(1, runs)
        val code = "YOUR_REWARD_AD_CODE_ID"
        // A rewarded ad sends three reports, in the order 2, 3, 0.
        assertEquals(listOf("2 $code jilivoid", "3 $code jilivoid", "0 $code jilivoid"), reports())
    }

    @Test
    fun aFailedLoadOrAdsOffCloseTheDialogWithoutTheAction() {
        TTAdSdk.failNextLoad()
        request()
        assertFalse(dialog.isShowing)
        // With ads off the request must still close the shown dialog and send no report, so the
        // list keeps only the failed load's single entry.
        AdConfig.isShowAd = false
        dialog.show()
        request()
        assertFalse(dialog.isShowing)
        assertEquals(0, runs)
        assertEquals(listOf("2 YOUR_REWARD_AD_CODE_ID jilivoid"), reports())
    }
}
