package backend

import app.weather.core.network.client.ApiClient
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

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
        server = startBackend(day)
        ApiClient.init(RuntimeEnvironment.getApplication(), server.url())
    }

    override fun after() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
