package app.weather.core.ads

import ads.gromore.fullscreen.FeedAdLoader
import android.app.Application
import android.os.Looper
import app.weather.core.network.client.ApiClient
import backend.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedPlacementTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun placementsLoadedTogetherEachKeepTheirOwnAdAndListener() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url())
        val heard = mutableListOf<String>()
        fun listener(name: String) = object : FeedAdLoader.FeedLoadListener {
            override fun onError() { heard += "$name error" }
            override fun onSuccess() { heard += name }
        }
        for ((placement, name) in listOf(SecondFeedAdLoader to "second", ThirdFeedAdLoader to "third")) {
            placement.mContext = RuntimeEnvironment.getApplication()
            placement.listener = listener(name)
            placement.loadAd()
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("second", "third"), heard)
        assertNotNull(SecondFeedAdLoader.feedAd)
        assertNotSame(SecondFeedAdLoader.feedAd, ThirdFeedAdLoader.feedAd)
        assertEquals(4, server.received("/dj-tools-api/app/report").size)
    }
}
