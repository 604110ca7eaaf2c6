/*
 * Checks that a BaseActivity subclass adds FLAG_SECURE to its window when ConfigRepo.observable
 * emits a BDActiveBean while AdConfig.isShowAd is true. The flag stays off when ads are off or
 * when the event is anything else. Each call to secureAfter builds a fresh activity. The @After
 * method sets the global ad flag back to false for later tests.
 */
package ui.calendar

import android.os.Looper
import android.view.WindowManager
import app.splash.util.AdConfig
import com.solvetix.bendizhun.base.BaseActivity
import com.solvetix.bendizhun.bean.BDActiveBean
import lib.app.module.util.ConfigRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActiveStatusObserverTest {
    /**
     * The smallest concrete subclass: a platform layout and an empty initView.
     */
    class PlainActivity : BaseActivity() {
        override fun getLayoutId() = android.R.layout.simple_list_item_1

        override fun initView() {}
    }

    @After
    fun adsOff() {
        AdConfig.isShowAd = false
    }

    private fun secureAfter(showAd: Boolean, event: Any): Boolean {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        // The ad flag is set after the activity is created and before the event, so its value at
        // the time of the event is what counts.
        AdConfig.isShowAd = showAd
        ConfigRepo.observable.onNext(event)
        // Idling runs any delivery that the observer posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // Infix and binds tighter than !=, so this reads (flags and FLAG_SECURE) != 0.
        return activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
    }

    @Test
    fun anActiveBeanWhileAdsAreOnMakesTheScreenSecure() {
        assertEquals(true, secureAfter(true, BDActiveBean()))
        assertEquals(false, secureAfter(false, BDActiveBean()))
        assertEquals(false, secureAfter(true, "other"))
    }
}
