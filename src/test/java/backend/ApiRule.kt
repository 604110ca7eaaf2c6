package backend

import app.weather.core.network.client.ApiClient
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.nio.file.Paths
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * A rule for tests against the stand-in backend: io work (and, with [mainInPlace], main-thread
 * work) runs in place, the server starts on a free port, with its clock fixed at [day] when given,
 * and ApiClient points at it.
 */
class ApiRule(private val day: LocalDateTime? = null, private val mainInPlace: Boolean = false) : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        if (mainInPlace) RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val zone = ZoneId.systemDefault()
        server = if (day == null) BackendServer.start(0)
        else BackendServer.start(0, Paths.get("stubs", "backend"), Clock.fixed(day.atZone(zone).toInstant(), zone))
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url())
    }

    override fun after() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
